/*
 * Holds the int constant zapp; ZappSoundThread loads the same-named R.raw.zapp.
 */
package app.colorpicker;

public final class SoundRes {
    public static final int zapp = 2131034112;
}
