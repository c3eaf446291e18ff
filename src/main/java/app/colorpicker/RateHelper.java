/*
 * Opens this app's store listing from the activity the rate prompt is shown on.
 */
package app.colorpicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RateHelper {
    static Activity activity;

    static void doRate() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }
}
