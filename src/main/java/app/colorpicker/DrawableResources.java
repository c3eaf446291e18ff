/*
 * Holds thirty-three fixed int constants, icon1 to icon33, in a final class with no state or
 * methods, so other code only reads the values.
 */
package app.colorpicker;

/**
 * Drawable resources in the package.
 */
public final class DrawableResources {
    /**
     * The values do not follow the icon number (icon1 is larger than icon2, and icon18 is the
     * smallest), so no constant should be computed from another's position; add or change them one
     * name at a time.
     */
    public static final int icon1 = 2130837529;

    public static final int icon2 = 2130837525;

    public static final int icon3 = 2130837528;

    public static final int icon4 = 2130837534;

    public static final int icon5 = 2130837511;

    public static final int icon6 = 2130837515;

    public static final int icon7 = 2130837517;

    public static final int icon8 = 2130837524;

    public static final int icon9 = 2130837521;

    public static final int icon10 = 2130837523;

    public static final int icon11 = 2130837532;

    public static final int icon12 = 2130837533;

    public static final int icon13 = 2130837536;

    public static final int icon14 = 2130837516;

    public static final int icon15 = 2130837518;

    public static final int icon16 = 2130837507;

    public static final int icon17 = 2130837535;

    public static final int icon18 = 2130837504;

    public static final int icon19 = 2130837519;

    public static final int icon20 = 2130837530;

    public static final int icon21 = 2130837527;

    public static final int icon22 = 2130837514;

    public static final int icon23 = 2130837508;

    public static final int icon24 = 2130837526;

    public static final int icon25 = 2130837509;

    public static final int icon26 = 2130837520;

    public static final int icon27 = 2130837510;

    public static final int icon28 = 2130837512;

    public static final int icon29 = 2130837506;

    public static final int icon30 = 2130837505;

    public static final int icon31 = 2130837531;

    public static final int icon32 = 2130837513;

    public static final int icon33 = 2130837522;

}
