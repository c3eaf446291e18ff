/*
 * Stand-in for the Google Mobile Ads SDK's banner view: a plain solid bar, 50dp high, that reads
 * "Ad". Loading reports onAdLoaded; a click reports onAdOpened and then onAdLeftApplication, as a
 * real ad's click takes the user out of the app.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setClickable(true);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        }
        return handled;
    }

    public void destroy() {
        adListener = null;
    }
}
