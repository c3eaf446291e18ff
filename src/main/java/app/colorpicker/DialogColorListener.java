/*
 * Passes a picked colour to the owning dialog's listener under the dialog's own key, ignoring the
 * key argument, then dismisses the dialog.
 */
package app.colorpicker;

class DialogColorListener implements OnColorChangedListener {
    //Dialog Colour Listener
    final ColorPickerDialog2 owner;

    DialogColorListener(ColorPickerDialog2 dialog) {
        owner = dialog;
    }

    public void colorChanged(String key, int color) {
        owner.mListener.colorChanged(owner.mKey, color);
        owner.dismiss();
    }

}
