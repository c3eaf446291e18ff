package app.colorpicker;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final RatePromptRunnable prompt;

    DialogDismissListener(RatePromptRunnable prompt) {
		this.prompt = prompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

        // Closes whichever dialog sent the click, whatever button was pressed; the stored prompt is
        // not used here.
        dialog.dismiss();
    }

}
