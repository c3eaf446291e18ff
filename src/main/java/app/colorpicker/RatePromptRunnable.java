/*
 * When run, builds and shows a two-button rate prompt on RateHelper.activity, wiring OK and NO to
 * separate listeners. It must run on the UI thread, because it creates and shows a dialog.
 */
package app.colorpicker;

import android.app.AlertDialog;

class RatePromptRunnable implements Runnable {
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RateHelper.activity);
        builder.setMessage("Can you rate this game, thanks for help!");
        builder.setTitle("Prompt");
        builder.setPositiveButton("OK", new RateClickListener(this));
        builder.setNegativeButton("NO", new DialogDismissListener(this));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
