/*
 * Applies preference edits while the lightning screen runs. Random-colour and colour changes go to
 * the surface's renderer, the border flags go to the surface, and vibrate, buzz and random colour
 * go to LightningActivity's static fields. Keys match case-sensitively, unlike in
 * SettingsActivity.
 */
package app.colorpicker;

import android.content.SharedPreferences;
import android.graphics.Color;

class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final LightningActivity owner;

    SettingsChangeListener(LightningActivity owner) {
        this.owner = owner;
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.compareTo("randLCol") == 0) {
            LightningActivity.randomLightningcolor = sharedPreferences.getBoolean(key, false);
            // Needs owner.elSurface and its geff to be non-null whenever these keys change.
            owner.elSurface.geff.setRandomLightningColor(LightningActivity.randomLightningcolor);
        }
        if (key.compareTo("colL") == 0)
            owner.elSurface.geff.updateColor(sharedPreferences.getInt(key, Color.argb(235, 74, 138, 255)));
        if (key.compareTo("keepBorderTouch") == 0)
            owner.elSurface.bDrawBorderOnTouch = sharedPreferences.getBoolean(key, false);
        // Defaults differ by key: showElBorder, vibrate and buzz fall back to true, and the others
        // fall back to false.
        if (key.compareTo("showElBorder") == 0)
            owner.elSurface.bDrawBorder = sharedPreferences.getBoolean(key, true);

        if (key.compareTo("vibrate") == 0)
            LightningActivity.bVibrate = sharedPreferences.getBoolean(key, true);
        if (key.compareTo("buzz") == 0)
            LightningActivity.bSoundBuzz = sharedPreferences.getBoolean(key, true);


    }
}
