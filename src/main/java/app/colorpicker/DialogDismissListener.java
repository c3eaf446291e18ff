package app.colorpicker;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

	final ColorPickerDialog colorPickerDialog;

    DialogDismissListener(ColorPickerDialog colorPickerDialog) {
		this.colorPickerDialog = colorPickerDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

        // Closes whichever dialog sent the click, whatever button was pressed; the stored picker
        // dialog is not used here.
        dialog.dismiss();
    }

}
