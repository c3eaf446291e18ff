/*
 * Shows the rate prompt on a caller's activity and opens this app's store listing from it.
 */
package app.colorpicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class RateHelper {
    static Activity activity;

    public static void showRateDialog(Activity activity) {
        RateHelper.activity = activity;
        activity.runOnUiThread(new RatePromptRunnable());
    }

    static void doRate() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
        }
    }
}
