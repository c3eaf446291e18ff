/*
 * A static singleton that wires a banner and an interstitial from the com.google.ads library to
 * one Activity. init stores the activity, lays a full-screen vertical LinearLayout over the
 * content with bottom gravity so the banner sits at the screen's foot, and loads the banner. It
 * then creates the interstitial with this object as its listener. The listener requests a new
 * interstitial after one is dismissed or fails to arrive. init must run before showIntersitialAd,
 * which dereferences the static interstitial.
 */
package app.colorpicker;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class AdManager implements AdListener {

	private static AdView adView;
	private static InterstitialAd intersitialAd;
	private static Activity activity;
	private static int i;

	private static String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";

	public static AdManager getInstance() {
		return AdManagerHolder.instance;
	}

	/**
	 * Tries the ad on every second call, skipping the first: for i = 0, 1, 2, 3, 4 it shows only
	 * when i is 2 or 4, and only if an ad is ready. i increments either way.
	 */
	public static void showIntersitialAd() {
		if (i % 2 == 0) {
			if (i != 0) {
				if (intersitialAd.isReady())
					intersitialAd.show();
			}
		}
		i++;
	}

	public static void init(Activity activity) {
		AdManager.activity = activity;
		AdManager adManager = getInstance();
		adManager.setupAdViews();
		adManager.setupIntersitialAds();
	}

	public void setupAdViews() {
		adView = new AdView(activity, AdSize.SMART_BANNER, ADMOB_ID);

		LinearLayout layout = new LinearLayout(activity);

		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.BOTTOM);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		// addContentView stacks this layout over whatever content the activity already has,
		// instead of replacing it.
		activity.addContentView(layout, params);

		adView.setGravity(Gravity.CENTER);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	public void setupIntersitialAds() {
		intersitialAd = new InterstitialAd(activity, ADMOB_ID);
		intersitialAd.setAdListener(this);
		loadIntersitialAd();
	}

	public void loadIntersitialAd() {
		AdRequest adRequest = new AdRequest();
		intersitialAd.loadAd(adRequest);
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		loadIntersitialAd();
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		loadIntersitialAd();
	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}
}
