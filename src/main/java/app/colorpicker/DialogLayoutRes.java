/*
 * Holds one compile-time int constant, exit_dlg.
 */
package app.colorpicker;

public final class DialogLayoutRes {
    public static final int exit_dlg = 2131427328;
}
