package app.colorpicker;

/**
 * Style resources in the package.
 */
public final class StyleResources {
    /**
     * Fixed generated resource id; must match the built R values.
     */
    public static final int Theme_Transparent = 2131492864;
}
