/*
 * Hides the activity's banner once its ad has taken the user out of the app. The view is set to
 * GONE, so it also stops taking layout space when the user returns.
 */
package app.colorpicker;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerLeaveListener extends AdListener {
    final LightningActivity activity;

    BannerLeaveListener(LightningActivity lightningactivity) {
        super();
        activity = lightningactivity;
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        activity.adView.setVisibility(View.GONE);
    }
}
