package app.colorpicker;

// Generated resource ids
public final class ViewIds {

    /**
     * Fixed resource id value; it must match the generated resources or lookups fail.
     */
    public static final int dialogViewId = 2131296256;
}
