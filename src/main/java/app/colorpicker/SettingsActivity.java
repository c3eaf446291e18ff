/*
 * Shows the preference screen and keeps it consistent: the colour entry is disabled while random
 * colour is checked, and keepBorderTouch is enabled only while showElBorder is checked. A separate
 * click listener handles clicks on the colour entry. ShowDlg opens a colour dialog that reports
 * back through colorChanged, which stores the value.
 */
package app.colorpicker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.sijiechenprank.electricscreen.R;

public class SettingsActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        OnColorChangedListener {
    String m_strColorChanged;
    /**
     * Built with this activity during field initialisation, before onCreate runs.
     */
    Preference.OnPreferenceClickListener colorClickListener = new ColorPreferenceClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.prefs);
        Preference colorPreference = getPreferenceScreen().findPreference("colL");
        colorPreference.setOnPreferenceClickListener(colorClickListener);


        // The casts need these keys to be declared as checkboxes in the prefs resource; a missing
        // key gives null here.
        CheckBoxPreference RandColor = (CheckBoxPreference) getPreferenceScreen().findPreference("randLCol");
        if (RandColor.isChecked()) {
            colorPreference.setEnabled(false);
        } else {
            colorPreference.setEnabled(true);
        }

        Preference tmpPreference;
        CheckBoxPreference tmeCheckCB;
        tmpPreference = getPreferenceScreen().findPreference("keepBorderTouch");
        tmeCheckCB = (CheckBoxPreference) getPreferenceScreen().findPreference("showElBorder");
        if (tmeCheckCB.isChecked()) {
            tmpPreference.setEnabled(true);
        } else {
            tmpPreference.setEnabled(false);

        }

    }

    /**
     * Registered on resume but removed only on destroy, so updates keep arriving while the
     * activity is paused.
     */
    protected void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    protected void onDestroy() {
        // Unregister the listener
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Starts the dialog at the stored colour, or at defColor when the key is unset; defColor is
     * also passed to the dialog.
     */
    public void ShowDlg(String strCaption, String strPreference, int defColor) {

        new ColorPickerDialog2(this, this, strPreference,
                getPreferenceManager().getSharedPreferences().getInt(strPreference, defColor), defColor).show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Keys match case-insensitively. This branch reads the checkbox widget's state, while the
        // border branch reads the stored value with a default of true.
        if (key.compareToIgnoreCase("randLCol") == 0) {

            Preference tmpPreferenceCol = getPreferenceScreen().findPreference("colL");
            CheckBoxPreference RandColor = (CheckBoxPreference) getPreferenceScreen().findPreference("randLCol");
            if (RandColor.isChecked()) {
                tmpPreferenceCol.setEnabled(false);
            } else {
                tmpPreferenceCol.setEnabled(true);
            }
        }
        if (key.compareToIgnoreCase("showElBorder") == 0) {
            Preference tmpPreference;
            tmpPreference = getPreferenceScreen().findPreference("keepBorderTouch");
            if (sharedPreferences.getBoolean("showElBorder", true)) {
                tmpPreference.setEnabled(true);
            } else {
                tmpPreference.setEnabled(false);
            }
        }
    }

    @Override
    public void colorChanged(String strKey, int color) {
        SharedPreferences settings = getPreferenceScreen().getSharedPreferences();
        SharedPreferences.Editor editor = settings.edit();
        // commit writes synchronously and then notifies the registered preference listeners of
        // strKey.
        editor.putInt(strKey, color);
        editor.commit();
    }


}
