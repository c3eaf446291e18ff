package app.colorpicker;

/**
 * Id resources in the package.
 */
public final class IdResources {
    /**
     * Fixed generated resource id; must match the built R values.
     */
    public static final int styleId = 2131558400;
}
