/*
 * Handles a dialog button click by calling RateHelper.doRate and then dismissing the dialog,
 * whichever button was pressed.
 */
package app.colorpicker;

import android.content.DialogInterface;

class RateClickListener implements DialogInterface.OnClickListener {
    final RatePromptRunnable owner;
    RateClickListener(RatePromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateHelper.doRate();
        dialog.dismiss();
    }
}
