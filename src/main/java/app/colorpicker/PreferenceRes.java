/*
 * Holds one compile-time int constant, prefs.
 */
package app.colorpicker;

public final class PreferenceRes {
    public static final int prefs = 2130968576;
}
