/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (not served by any registry here): every
 * event does nothing, so subclasses may call super on each.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
