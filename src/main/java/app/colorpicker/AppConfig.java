/*
 * Holds a compile-time false DEBUG flag, so code guarded by it can be compiled out.
 */
package app.colorpicker;

public final class AppConfig {
    public static final boolean DEBUG =
        false;
}
