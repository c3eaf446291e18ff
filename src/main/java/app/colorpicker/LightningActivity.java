/*
 * A full-screen touch surface that tracks up to ten fingers and publishes the positions of the
 * first two active ones in the public statics x1,y1 and x2,y2, while a looping buzz and vibration
 * run during contact. onCreate builds the surface, a bottom banner and an interstitial, and reads
 * the vibrate, buzz and randLCol preferences. onResume starts a fresh ZappSoundThread when buzz is
 * on; onPause clears touch state, stops that thread through ZeroInitials and joins it, so sound
 * follows the lifecycle. Each touch event also requests an interstitial and may show it.
 */
package app.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sijiechenprank.electricscreen.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import jxtg.JXTGEngine;

public class LightningActivity extends Activity implements View.OnTouchListener {

    LightningSurfaceView elSurface;

    /**
     * This is the size of the touched, x and y arrays. onTouch drops pointer ids above 9, so that
     * check and this value must change together.
     */
    public static final int MAX_FINGERS = 10;

    /**
     * Endpoints filled by onTouch. x1,y1 come from the first active finger and x2,y2 from the
     * second. When only one finger is down, both come from it. When none are down, they keep their
     * last values until ZeroInitials clears them.
     */
    public static float x1 = 0f;
    public static float y1 = 0f;
    public static float x2 = 0f;
    public static float y2 = 0f;

    public static boolean bTouched = false;

    /**
     * Results of the scan in onTouch for the two lowest touched pointer ids. iFirstTouched and
     * iSecondTouched keep their previous values when fewer fingers are down.
     */
    public static boolean bFirstDone = false;
    public static boolean bSecondDone = false;
    public static int iFirstTouched = 0;
    public static int iSecondTouched = 0;
    /**
     * These arrays are indexed by pointer id, not pointer index, so a finger keeps its slot while
     * others lift. touched is static and shared; x and y belong to the instance.
     */
    public static boolean[] touched = new boolean[MAX_FINGERS];
    int iLastPointer = 0;
    float[] x = new float[MAX_FINGERS];
    float[] y = new float[MAX_FINGERS];

    /**
     * Replaced in each onResume when buzz is on, because a Thread can be started only once. The
     * one built in onCreate is never started, so joining it in onPause returns at once.
     */
    private ZappSoundThread zappThread;

    public static boolean bVibrate = true;
    public static boolean bSoundBuzz = true;

    Vibrator vb;
    private Context context;
    public static boolean randomLightningcolor = false;

    /**
     * bAdIsReady is set by InterstitialAdListener.onAdLoaded and cleared on failure or after
     * onActivityResult uses it. When bQuitOnInterstialAd is set, closing or failing the ad
     * finishes the activity.
     */
    InterstitialAd interstitial;
    boolean bAdIsReady;
    boolean bQuitOnInterstialAd;//if display interstial ad or just exit

    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    protected AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JXTGEngine.getInstance().init(this);
        super.onCreate(savedInstanceState);
        context = this;
        bQuitOnInterstialAd = false;
        try {
            // Blocks the UI thread for half a second before any view is built.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // Kept in a field and unregistered with the same object in onDestroy. Android's
        // SharedPreferences holds change listeners only weakly, so this strong reference keeps the
        // listener alive.
        listener = new SettingsChangeListener(this);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(listener);

        elSurface = new LightningSurfaceView(this);

        elSurface.setOnTouchListener(this);

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        setContentView(R.layout.main);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(params);
        // The surface is added before the banner, so the banner draws on top of it, pinned to the
        // bottom by ALIGN_PARENT_BOTTOM.
        rl.addView(elSurface);
        rl.addView(adView);
        AdRequest adViewRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adViewRequest);
        adView.setAdListener(new BannerLeaveListener(this));

        // Defaults: vibrate and buzz are true, randLCol is false. bSoundBuzz is read again in
        // every onResume; the other two are read only here.
        bVibrate = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("vibrate", true);
        bSoundBuzz = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("buzz", true);
        randomLightningcolor = PreferenceManager.getDefaultSharedPreferences(
                this).getBoolean("randLCol", false);
        vb = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        zappThread = new ZappSoundThread(this, this);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("");

        // This listener sets bAdIsReady and may finish the activity, depending on
        // bQuitOnInterstialAd.
        interstitial.setAdListener(new InterstitialAdListener(this));

        AdRequest adInterestialRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adInterestialRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Exit goes through onBackPressed, so it shows the same exit dialog as the back key.
            case R.id.menuExit:
                onBackPressed();
                break;
            case R.id.menuSettings:
                // A new interstitial is requested only when none is loaded, so onActivityResult
                // may have one to show on return. The block after it always starts
                // SettingsActivity.
                if ((interstitial != null) && (!interstitial.isLoaded())) {
                    Log.i("LBAD", "reloading interestial");
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    interstitial.loadAd(adRequest);
                }
            {
                Intent launchPreferencesIntent = new Intent().setClass(context,
                        SettingsActivity.class);
                // onActivityResult doesn't check request code 161; it reacts to any returning
                // activity.
                startActivityForResult(launchPreferencesIntent, 161);
                break;
            }
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Every touch event, including each ACTION_MOVE, sends a new interstitial load request
        // before the gesture is handled.
        Log.i("LBAD", "reloading interestial");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);

        //
        //randomly show interstice add in 33% of the time
        //
        int i = (int) (Math.random() * 3);
        if (i == 0)
            interstitial.show();

        try {
            final int action = event.getAction();
            final int actionCode = action & MotionEvent.ACTION_MASK;
            // For POINTER_DOWN and POINTER_UP, the changed pointer's index sits in the upper bits.
            // For example, action 0x0105 gives actionCode 5 (ACTION_POINTER_DOWN) and pointerIndex
            // 1. For other actions this is 0.
            int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

            // Slots are keyed by the pointer id, which stays fixed, because pointer indexes shift
            // when earlier fingers lift.
            final int iId = event.getPointerId(pointerIndex);
            final int MCount;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Ids 10 and above have no slot. Returning here also skips the endpoint update
                    // further down.
                    if (iId > 9) {
                        return true;
                    }
                    touched[iId] = true;
                    x[iId] = (int) event.getX(pointerIndex);
                    y[iId] = (int) event.getY(pointerIndex);
                    // Only the first finger of a gesture starts sound and vibration. The pattern
                    // {0, 100, 10} with repeat index 0 waits 0 ms, vibrates 100 ms, pauses 10 ms,
                    // and loops until cancel.
                    if (actionCode == MotionEvent.ACTION_DOWN) {
                        zappThread.setPlay(true);
                        long[] pattern = {0, 100, 10};
                        if (bVibrate)
                            vb.vibrate(pattern, 0);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture lifts every finger at once, then stops like the last up.
                    Arrays.fill(touched, false);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    if (iId > 9) {
                        return true;
                    }
                    try {
                        touched[iId] = false;
                        x[iId] = (int) event.getX(pointerIndex);
                        y[iId] = (int) event.getY(pointerIndex);
                        // Remaining fingers are recounted rather than judged from the action type,
                        // so sound and vibration stop only when the last tracked finger lifts.
                        bTouched = false;
                        for (int iInd = 0; iInd < MAX_FINGERS; iInd++) {
                            if (touched[iInd]) {
                                bTouched = true;
                                break;
                            }
                        }
                        if (!bTouched) {
                            if (vb != null && bVibrate)
                                vb.cancel();
                            zappThread.setPlay(false);
                        }
                    } catch (Exception e) {
                        // On any failure, vibration and sound are still stopped, so an exception
                        // here can't leave the buzz running.
                        if (vb != null && bVibrate)
                            vb.cancel();
                        try {
                            if (zappThread != null)
                                zappThread.setPlay(false);
                        } catch (Exception e1) {
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // A MOVE event carries every active pointer, so all tracked positions are
                    // refreshed, not just one index.
                    MCount = event.getPointerCount();
                    for (int iInd = 0; iInd < MCount; iInd++) {
                        pointerIndex = iInd;
                        final int id = event.getPointerId(pointerIndex);
                        if (id > 9) {
                            continue;
                        }
                        x[id] = (int) event.getX(pointerIndex);
                        y[id] = (int) event.getY(pointerIndex);
                    }
                    break;
                }
            }

            // Scans slots in id order. The lowest touched id becomes iFirstTouched (continue), and
            // the next one becomes iSecondTouched (break). For example, ids 2 and 5 down gives
            // first 2 and second 5. With only id 3 down, first is 3 and second keeps its old
            // value.
            bFirstDone = false;
            bSecondDone = false;
            bTouched = false;
            for (int iInd = 0; iInd < MAX_FINGERS; iInd++) {
                if (touched[iInd]) {
                    bTouched = true;
                    if (!bFirstDone) {
                        iFirstTouched = iInd;
                        bFirstDone = true;
                        continue;
                    } else if (!bSecondDone) {
                        iSecondTouched = iInd;
                        bSecondDone = true;
                        break;
                    }
                }
            }

            if (!bTouched && bVibrate)
                vb.cancel();

            // always pick up the firsttouched or secondtouched in each time
            if (touched[iFirstTouched]) {
                x1 = x[iFirstTouched];
                y1 = y[iFirstTouched];
            } else if (touched[iSecondTouched]) {
                x1 = x[iSecondTouched];
                y1 = y[iSecondTouched];
            }

            // if second finger touched, force to pick up now
            if (touched[iSecondTouched]) {
                x2 = x[iSecondTouched];
                y2 = y[iSecondTouched];
            } else if (touched[iFirstTouched]) {
                x2 = x[iFirstTouched];
                y2 = y[iFirstTouched];
            }
        } catch (Exception e) {
            // Any exception resets all touch state and stops sound, so the next event starts from
            // zero.
            ZeroInitials();
            e.printStackTrace();
        }
        // tell the system that we handled the event and no further processing
        // is required
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Shows the interstitial at most once per load. Clearing bAdIsReady keeps it from showing
        // again until onAdLoaded sets the flag.
        if (bAdIsReady) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            bAdIsReady = false;
        }
    }

    @Override
    protected void onDestroy() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
        adView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        bTouched = false;
        if (elSurface != null) {
            elSurface.pause();
        }

        // ZeroInitials must run before the join. It calls setRunning(false), which ends the
        // thread's sleep loop; joining a thread still looping would block the UI thread
        // indefinitely.
        ZeroInitials();

        // The join is retried until it finishes without throwing, for example after an
        // interruption.
        boolean bRetry = true;
        while (bRetry) {
            try {
                zappThread.join();
                bRetry = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        if (elSurface != null) {
            elSurface.resume();
        }
        bSoundBuzz = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("buzz", true);

        if (bSoundBuzz) {
            // The player is created by setRunning(true) before start, so setPlay from onTouch has
            // a player to act on.
            zappThread = new ZappSoundThread(this, this);
            zappThread.setRunning(true);
            zappThread.start();
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back opens the engine's exit dialog instead of finishing the activity directly.
        JXTGEngine.getInstance().showExitDialog(this);
    }

    /**
     * Clears every finger slot and endpoint, cancels vibration, and releases the sound player if
     * it is running. It is called from onPause and from onTouch after an exception.
     */
    private void ZeroInitials() {
        try {
            bTouched = false;
            for (int iInd = 0; iInd < MAX_FINGERS; iInd++) {
                x[iInd] = 0;
                y[iInd] = 0;
                touched[iInd] = false;
            }
            x1 = x2 = y1 = y2 = 0;

            if (vb != null)
                vb.cancel();

            if (zappThread != null && zappThread.isRunning()) {
                zappThread.setRunning(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
