/*
 * Holds two fixed public integer ids, one for each named button.
 */
package app.colorpicker;

// Generated resource ids
public final class ButtonIds {

    public static final int okButtonId = 2131361793;
    public static final int cancelButtonId = 2131361792;
}
