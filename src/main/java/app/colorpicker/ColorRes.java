/*
 * Holds thirteen int constants named color_ plus a suffix. The values are distinct and form one
 * unbroken run of consecutive integers, declared out of order.
 */
package app.colorpicker;

/**
 * These are compile-time constants, so their values are copied into each class that uses them.
 */
public final class ColorRes {
    public static final int color_7f060003 = 2131099651;
    public static final int color_7f06000a = 2131099658;
    public static final int color_7f060004 = 2131099652;
    public static final int color_7f06000c = 2131099660;
    public static final int color_7f060005 = 2131099653;
    public static final int color_7f060001 = 2131099649;
    public static final int color_7f060006 = 2131099654;
    public static final int color_7f060009 = 2131099657;
    public static final int color_7f060000 = 2131099648;
    public static final int color_7f060008 = 2131099656;
    public static final int color_7f060002 = 2131099650;
    public static final int color_7f06000b = 2131099659;
    public static final int color_7f060007 = 2131099655;
}
