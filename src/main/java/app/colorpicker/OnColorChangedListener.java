package app.colorpicker;

public interface OnColorChangedListener {

	/**
	 * The id identifies which dialog view produced the color, so one listener can serve several.
	 */
	void colorChanged(String color, int dialogViewId);
}
