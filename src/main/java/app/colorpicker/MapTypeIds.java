/*
 * Holds int constants under plain names. LightningActivity reads the same-named mainLayout,
 * menuExit and menuSettings through R.id rather than through this class.
 */
package app.colorpicker;

public final class MapTypeIds {
    public static final int hybrid = 2131165188;
    public static final int iconpref = 16842752;
    public static final int mainLayout = 2131165189;
    public static final int mapOverlay = 2131165190;
    public static final int menuExit = 2131165192;
    public static final int menuSettings = 2131165191;
    public static final int none = 2131165184;
    public static final int normal = 2131165185;
    public static final int satellite = 2131165186;
    public static final int terrain = 2131165187;
}
