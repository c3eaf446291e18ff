/*
 * Handles the two buttons of a dialog on LightningActivity: index 0 opens the store listing
 * through an ACTION_VIEW intent, and index 1 leaves. Any other index is ignored.
 */
package app.colorpicker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class RateDialogClickListener implements DialogInterface.OnClickListener {
    final LightningActivity activity;

    RateDialogClickListener(LightningActivity lightningactivity) {
        activity = lightningactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.app"));
                activity.startActivity(intent);
                break;
            case 1:
                // On leaving, a loaded interstitial is shown; otherwise the activity finishes at
                // once. bQuitOnInterstialAd is set before show, so InterstitialAdListener finishes
                // the activity when that ad closes.
                if (activity.interstitial != null) {
                    if (activity.interstitial.isLoaded()) {
                        Log.i("LBAD", "quit interestial");
                        activity.bQuitOnInterstialAd = true;
                        activity.interstitial.show();
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
