/*
 * Tests SettingsActivity: the colour entry and the keep-border entry are enabled or disabled by
 * their switches, both live and from values stored before opening. The colL entry's colour picker
 * is checked for storing the chosen colour. pick opens the picker through colL's click listener
 * and taps it at fractions of its size, so the tests stay independent of screen density.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void dependentEntriesFollowTheirSwitches() {
        // By default the colour entry is enabled and keep-border is disabled, which matches both
        // switches being off.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference colour = settings.findPreference("colL");
        Preference keepBorder = settings.findPreference("keepBorderTouch");
        assertTrue(colour.isEnabled());
        assertFalse(keepBorder.isEnabled());
        ((CheckBoxPreference) settings.findPreference("randLCol")).setChecked(true);
        assertFalse(colour.isEnabled());
        ((CheckBoxPreference) settings.findPreference("randLCol")).setChecked(false);
        assertTrue(colour.isEnabled());
        ((CheckBoxPreference) settings.findPreference("showElBorder")).setChecked(true);
        assertTrue(keepBorder.isEnabled());
        ((CheckBoxPreference) settings.findPreference("showElBorder")).setChecked(false);
        assertFalse(keepBorder.isEnabled());
    }

    @Test
    public void randomColourSetBeforeOpeningDisablesTheColour() {
        // The values are committed before the activity is built, so the initial enabled states
        // must come from stored values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("randLCol", true).putBoolean("showElBorder", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(settings.findPreference("colL").isEnabled());
        assertTrue(settings.findPreference("keepBorderTouch").isEnabled());
    }

    /** Clicks colL, then taps the picker at the given fractions of its width and height. */
    static View pick(SettingsActivity settings, float... taps) {
        Preference colour = settings.findPreference("colL");
        // Calls the click listener directly instead of clicking through the list UI.
        colour.getOnPreferenceClickListener().onPreferenceClick(colour);
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog2 dialog = (ColorPickerDialog2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The picker is the first child of the dialog's content frame.
        View picker = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < taps.length; i += 2) {
            // Taps are fractions of the view's size: (0.25, 0.75) is the middle of the OK swatch,
            // and (0.75, 0.75) is the middle of Default.
            float x = taps[i] * picker.getWidth();
            float y = taps[i + 1] * picker.getHeight();
            // A down then an up at the same point: a tap on the hue strip picks on the down event,
            // and a tap on a swatch acts only on the up.
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        // The last tap must land on a swatch, because only that closes the dialog.
        assertFalse(dialog.isShowing());
        return picker;
    }

    @Test
    public void colourPickerStoresThePickedColour() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // This is the colour the picker opens with while no colL value is stored.
        int defaultColour = Color.argb(235, 74, 138, 255);
        // OK at once keeps the colour the picker opened with: the default while none is stored.
        pick(settings, 0.25f, 0.75f);
        assertEquals(defaultColour, settings.getPreferenceManager().getSharedPreferences().getInt("colL", 0));
        // Half way along the hue strip is cyan, at the opening colour's alpha.
        pick(settings, 0.5f, 0.25f, 0.25f, 0.75f);
        assertEquals(Color.argb(235, 0, 255, 255), settings.getPreferenceManager().getSharedPreferences().getInt("colL", 0));
        // At x = 0 the hue is 0, which is red at alpha 235.
        pick(settings, 0f, 0.25f, 0.25f, 0.75f);
        assertEquals(Color.argb(235, 255, 0, 0), settings.getPreferenceManager().getSharedPreferences().getInt("colL", 0));
        // A tap on the Default swatch stores the default colour again, replacing the red.
        pick(settings, 0.75f, 0.75f);
        assertEquals(defaultColour, settings.getPreferenceManager().getSharedPreferences().getInt("colL", 0));
    }
}
