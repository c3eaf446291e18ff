/*
 * Holds three fixed int layout constants in a final class with no methods.
 */
package app.colorpicker;

/**
 * Layout resources in the package.
 */
public final class LayoutResources {
    public static final int colorPickerLayoutId = 2130903040;
    public static final int itemLayoutId = 2130903042;
    public static final int dialogLayoutId = 2130903041;
}
