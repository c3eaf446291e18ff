/*
 * Passes interstitial events on to LightningActivity. A load sets bAdIsReady, and a failure clears
 * it. When bQuitOnInterstialAd is set, both closing and failing finish the activity, so quitting
 * never waits on an ad that won't appear.
 */
package app.colorpicker;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final LightningActivity activity;

	InterstitialAdListener(LightningActivity lightningactivity) {
		super();
		activity = lightningactivity;
	}

	public void onAdClosed() {
		super.onAdClosed();
		Log.i("LBAD", "onAdClosed");
		if (activity.bQuitOnInterstialAd) {
			activity.finish(); // quit application
		}

	}

	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.i("LBAD", "onAdFailedToLoad");
		activity.bAdIsReady = false;
		if (activity.bQuitOnInterstialAd) {
			activity.finish(); // quit application
		}
	}

	public void onAdLoaded() {
		super.onAdLoaded();
		activity.bAdIsReady = true;
	}

}
