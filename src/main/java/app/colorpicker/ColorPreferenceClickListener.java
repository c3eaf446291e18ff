/*
 * When the preference keyed "colL" is clicked, records that key in m_strColorChanged and opens
 * SettingsActivity's color dialog with default argb(235, 74, 138, 255).
 */
package app.colorpicker;

import android.graphics.Color;
import android.preference.Preference;

class ColorPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity settingsActivity;

    ColorPreferenceClickListener(SettingsActivity settingsactivity) {
        settingsActivity = settingsactivity;
    }

    public boolean onPreferenceClick(Preference preference) {

        if (preference.getKey().compareTo("colL") == 0) {
            settingsActivity.m_strColorChanged = "colL";
            settingsActivity.ShowDlg("Lightnings color", settingsActivity.m_strColorChanged,
                    Color.argb(235, 74, 138, 255));
        }
        // Returning false leaves the click unhandled, so the preference's own click handling still
        // runs.
        return false;
    }
}
