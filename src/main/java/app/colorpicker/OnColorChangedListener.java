package app.colorpicker;

public interface OnColorChangedListener {

	/**
	 * The key names the preference the color is for, so one listener can serve several.
	 */
	void colorChanged(String key, int color);
}
