/*
 * Shows AdMob interstitial ads for an Android activity in two ways. showIntersitial loads a fresh
 * ad and displays it as soon as loading finishes. cacheIntersitial keeps one ad in a static field
 * and reloads it after each close, so showCacheIntersitial can display it later; that field starts
 * null, so cacheIntersitial must run first. showSplash uses the immediate path only on launches
 * after the first, based on an activity-private preference flag. Every request comes from
 * buildAdRequest with the same test device list.
 */
package jxtg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobForlichgame {
	
	/**
	 * Returns the stored flag and sets it to true if it was false, so the first call on a fresh
	 * install answers false and every later call answers true.
	 */
	private static boolean needShowSplash(Activity mpActivity) {
		SharedPreferences sp = mpActivity.getPreferences(Context.MODE_PRIVATE);
		final String PREF_KEY = "showIntersitial";
		boolean ret = sp.getBoolean(PREF_KEY, false);
		if (!ret) {
			sp.edit().putBoolean(PREF_KEY, true).commit();
		}
		
		return ret;
	}

	public static void showSplash(Activity mpActivity, String adUnitId) {
		if (needShowSplash(mpActivity)) {
			showIntersitial(mpActivity, adUnitId);
		}
	}
	
	public static void showIntersitial(Activity context, String adUnitId) {
		 final InterstitialAd ad = new InterstitialAd(context);
		 ad.setAdUnitId(adUnitId);
		 ad.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Because show() runs from onAdLoaded, the ad appears whenever loading completes
				// rather than when showIntersitial is called, and a failed load shows nothing.
				ad.show();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		 });
		 AdRequest request =buildAdRequest();
		 ad.loadAd(request);
	}
	
	public static AdRequest buildAdRequest() {
		AdRequest request = new AdRequest.Builder()
				.addTestDevice("BCE8A84555FDC75D39BFBE1F8ADBC7C1")
				.addTestDevice("D5F3C3907C6497D5EC8441F134AC8BE7")
				.addTestDevice("67B26FBF9D5CCA2FCB2782CC9A2A0198")

				.build();
		return request;
	}
	private static InterstitialAd mIntersitialAd = null;
	public static void cacheIntersitial(Activity activity, String adUnitId) {
		mIntersitialAd = new InterstitialAd(activity);
		mIntersitialAd.setAdUnitId(adUnitId);
		mIntersitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				 // Reloading after each close keeps a new ad loading for the next
				 // showCacheIntersitial call.
				 mIntersitialAd.loadAd(buildAdRequest()); //load next request
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}
		});
		
		 AdRequest request =buildAdRequest();
		 mIntersitialAd.loadAd(request);
	}
	
	public static void showCacheIntersitial() {
		// This throws NullPointerException if cacheIntersitial has not run yet, because the field
		// is still null.
		mIntersitialAd.show();
	}
}
