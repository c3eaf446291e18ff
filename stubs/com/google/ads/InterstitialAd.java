/*
 * Stand-in for the older AdMob SDK's InterstitialAd: loading makes an ad ready at once and
 * reports onReceiveAd; showing a ready ad uses it up, logs it and reports onPresentScreen and
 * then onDismissScreen.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
    private AdListener adListener;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        ready = true;
        if (adListener != null) {
            adListener.onReceiveAd(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("InterstitialAd", "show");
        if (adListener != null) {
            adListener.onPresentScreen(this);
            adListener.onDismissScreen(this);
        }
    }
}
