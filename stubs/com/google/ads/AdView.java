/*
 * Stand-in for the older AdMob SDK's banner view: a plain solid bar, 50dp high, that reads "Ad".
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
    }
}
