/*
 * Robolectric tests that drive LightningActivity through its real lifecycle and its surface's
 * touch listener. They check the layout, settings, drawing, vibration, the buzz sound, ads and the
 * rate dialogs. launch builds a fully set-up activity, and touch builds one multi-pointer
 * MotionEvent and dispatches it to elSurface. shows counts interstitial displays from the log, and
 * field reads private fields by reflection. Many assertions read static fields of
 * LightningActivity, such as the touch coordinates and the settings flags, instead of instance
 * state.
 */
package app.colorpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.sijiechenprank.electricscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LightningActivityTest {

    static ActivityController<LightningActivity> launch() {
        // setup() runs create, start, post-create, resume and visible, so views have been laid out
        // before tests read their positions.
        return Robolectric.buildActivity(LightningActivity.class).setup();
    }

    /** Sends one event with pointers 0, 1, ... at the given x, y pairs through the touch listener. */
    static void touch(LightningActivity activity, int action, float... xy) {
        // xy holds x,y pairs, so four values make two pointers and an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so a pointer index encoded in the action refers to
            // the same id.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0; meta and button state are 0; x and y precision are 1;
        // device id, edge flags, source and flags are 0. Dispatching through elSurface sends the
        // event to its touch listener.
        activity.elSurface.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties,
                coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    public static int shows() {
        // Counts log entries tagged InterstitialAd whose message is exactly "show", so each
        // display of an interstitial adds one.
        return (int) ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.equals("show")).count();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        // setAccessible lets private fields be read.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void startBuildsSurfaceAndBottomBannerAndReadsSettings() {
        // commit writes synchronously, so the activity reads these values while it is being
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("vibrate", false).putBoolean("buzz", false).putBoolean("randLCol", true)
                .commit();
        LightningActivity activity = launch().get();
        RelativeLayout layout = activity.findViewById(R.id.mainLayout);
        assertSame(activity.elSurface, layout.getChildAt(0));
        assertSame(activity.adView, layout.getChildAt(1));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.adView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The banner's bottom edge equals the layout's height, which shows it sits against the
        // bottom after layout.
        assertEquals(layout.getHeight(), activity.adView.getBottom());
        assertFalse(LightningActivity.bVibrate);
        assertFalse(LightningActivity.bSoundBuzz);
        assertTrue(LightningActivity.randomLightningcolor);
        // An interstitial is already ready right after launch, so one loads during setup.
        assertTrue(activity.bAdIsReady);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lightningRunsToOneFingerThenBetweenTwo() {
        LightningActivity activity = launch().get();
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        touch(activity, MotionEvent.ACTION_DOWN, 100, 150);
        // With one finger, both endpoints are expected to sit at that finger.
        assertArrayEquals(new float[] {100, 150, 100, 150}, new float[] {LightningActivity.x1,
                LightningActivity.y1, LightningActivity.x2, LightningActivity.y2}, 0);
        activity.elSurface.doDraw(new Canvas(bitmap));
        assertTrue(Color.alpha(bitmap.getPixel(100, 150)) > 0);
        // The same iRotateLight value, 1, is expected after drawing with one finger and with two.
        assertEquals("edge anchors drawn for one finger", 1, activity.elSurface.iRotateLight);

        // The pointer index is shifted into the action's index bits: ACTION_POINTER_DOWN (5) | (1
        // << 8) gives 0x105, which means the second pointer went down.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 150, 200, 300);
        assertArrayEquals(new float[] {100, 150, 200, 300}, new float[] {LightningActivity.x1,
                LightningActivity.y1, LightningActivity.x2, LightningActivity.y2}, 0);
        activity.elSurface.doDraw(new Canvas(bitmap));
        // The pixel under the second finger must be painted, which shows the bolt now reaches it.
        assertTrue(Color.alpha(bitmap.getPixel(200, 300)) > 0);
        assertEquals("corners drawn for two fingers", 1, activity.elSurface.iRotateLight);
    }

    @Test
    public void vibratesWhileFingersAreDown() {
        ActivityController<LightningActivity> controller = launch();
        LightningActivity activity = controller.get();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Vibrator.class));
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(vibrator.isVibrating());
        // The pattern {0, 100, 10} with repeat 0 means: start at once, vibrate 100 ms, pause 10
        // ms, then loop from the start until stopped.
        assertArrayEquals(new long[] {0, 100, 10}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        touch(activity, MotionEvent.ACTION_UP, 10, 10);
        assertFalse(vibrator.isVibrating());
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 20, 20);
        // A cancel arriving while two fingers are down must also stop the vibration and clear the
        // touched flag.
        touch(activity, MotionEvent.ACTION_CANCEL, 10, 10, 20, 20);
        assertFalse("stopped on cancel", vibrator.isVibrating());
        assertFalse(LightningActivity.bTouched);

        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        // Pointer index 1 on a one-finger event throws inside onTouch.
        touch(activity, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10);
        assertFalse("stopped after an error", vibrator.isVibrating());
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        // Pausing the activity must stop a vibration started by a finger that is still down.
        controller.pause();
        assertFalse("stopped on pause", vibrator.isVibrating());
        controller.resume();

        // A setting changed after launch takes effect without restarting the activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("vibrate", false).commit();
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void buzzPlaysWhileFingersAreDown() throws Exception {
        // MediaInfo(400, 0) gives the zapp resource URI a 400 ms duration and no preparation delay
        // for ShadowMediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + "com.sijiechenprank.electricscreen/" + R.raw.zapp), new ShadowMediaPlayer.MediaInfo(400, 0));
        ActivityController<LightningActivity> controller = launch();
        LightningActivity activity = controller.get();
        // Reads the player in two steps: first the activity's zappThread field, then that object's
        // mpZapp field.
        MediaPlayer player = (MediaPlayer) field(field(activity, "zappThread"), "mpZapp");
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        touch(activity, MotionEvent.ACTION_UP, 10, 10);
        assertFalse(player.isPlaying());
        touch(activity, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity, MotionEvent.ACTION_CANCEL, 10, 10);
        assertFalse("paused on cancel", player.isPlaying());
        controller.pause();
        // After a pause the player is expected to have been released, which is the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void settingsMenuOpensSettingsAndShowsReadyAdOnReturn() {
        LightningActivity activity = launch().get();
        // The settings menu item must start SettingsActivity for a result.
        shadowOf(activity).clickMenuItem(R.id.menuSettings);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The first return from settings shows the interstitial that was ready. The second return
        // shows nothing, because that readiness has been used up.
        shadowOf(activity).receiveResult(started, 0, null);
        assertEquals(1, shows());
        shadowOf(activity).receiveResult(started, 0, null);
        assertEquals(1, shows());
        assertFalse(activity.bAdIsReady);
    }

    @Test
    public void settingChangesReachTheRunningSurface() {
        LightningActivity activity = launch().get();
        // This is red at alpha 235.
        int colour = Color.argb(235, 255, 0, 0);
        // The assertions follow the commit directly, so the running activity has to apply the
        // change inside its preference listener.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("colL", colour)
                .putBoolean("showElBorder", true).putBoolean("keepBorderTouch", true)
                .putBoolean("vibrate", false).putBoolean("buzz", false).commit();
        assertEquals(colour, activity.elSurface.geff.LighnitngGlowPaint.getColor());
        assertTrue(activity.elSurface.bDrawBorder);
        assertTrue(activity.elSurface.bDrawBorderOnTouch);
        assertFalse(LightningActivity.bVibrate);
        assertFalse(LightningActivity.bSoundBuzz);

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("randLCol", true).commit();
        assertTrue(LightningActivity.randomLightningcolor);
        // Once random colour is on, a single drawLightning call is expected to replace the stored
        // glow colour.
        activity.elSurface.geff.drawLightning(0, 0, 1, 1, 0,
                new Canvas(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)), false, false);
        assertNotEquals(colour, activity.elSurface.geff.LighnitngGlowPaint.getColor());
    }

    @Test
    public void bannerHidesOnceItsAdLeavesTheApp() {
        LightningActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // A click on the banner is expected to hide it completely (GONE, not INVISIBLE).
        activity.adView.performClick();
        assertEquals(View.GONE, activity.adView.getVisibility());
    }

    @Test
    public void interstitialListenerKeepsReadinessAndQuitsOnlyWhenAsked() {
        LightningActivity activity = launch().get();
        activity.interstitial.show();
        assertFalse(activity.isFinishing());
        // A load failure clears readiness but does not close the activity.
        new InterstitialAdListener(activity).onAdFailedToLoad(0);
        assertFalse(activity.bAdIsReady);
        assertFalse(activity.isFinishing());
        activity.interstitial.loadAd(new AdRequest.Builder().build());
        assertTrue(activity.bAdIsReady);
        // Only with this flag set does showing the interstitial finish the activity.
        activity.bQuitOnInterstialAd = true;
        activity.interstitial.show();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogRatesOrLeavesAfterTheAd() {
        LightningActivity activity = launch().get();
        // Button index 0 opens the market listing. Index 1 shows the interstitial and finishes the
        // activity.
        RateDialogClickListener listener = new RateDialogClickListener(activity);
        listener.onClick(null, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());
        listener.onClick(null, 1);
        assertEquals(1, shows());
        assertTrue(activity.isFinishing());

        // A second activity whose interstitial was already shown has no ad ready, and clicking
        // index 1 still finishes it.
        LightningActivity withoutAd = launch().get();
        withoutAd.interstitial.show();
        new RateDialogClickListener(withoutAd).onClick(null, 1);
        assertTrue(withoutAd.isFinishing());
    }

    @Test
    public void ratePromptRatesOnOkAndClosesOnNo() {
        LightningActivity activity = launch().get();
        RateHelper.showRateDialog(activity);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, such as dismissing the dialog
        // and starting the market activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=com.sijiechenprank.electricscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());

        RateHelper.showRateDialog(activity);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        // NO must close the prompt without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
