/*
 * Tests JXTGEngine: the exit dialog with and without recommended apps, sharing, parsing of
 * recommendation lists and icon caching. The online config is supplied by writing JSON to a
 * temporary file and pointing the system property online.config.url at its file: URL. The @After
 * method clears that property again. nextStarted and click idle the main looper so that work
 * posted by the dialogs runs before the assertions.
 */
package jxtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import app.colorpicker.LightningActivity;

import com.sijiechenprank.electricscreen.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JXTGEngineTest {
    /**
     * SELF is this app's own store link, which the engine leaves out of recommendations. OTHER is
     * a link to some other app.
     */
    static final String SELF = "market://details?id=com.sijiechenprank.electricscreen";
    static final String OTHER = "market://details?id=com.other.app";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetConfig() {
        // Clearing the property keeps a config from one test out of the tests that expect none.
        System.clearProperty("online.config.url");
    }

    /** Serves the online config with this recommendAppList from a file: URL. */
    void useConfig(String recommendAppList) throws Exception {
        File config = folder.newFile();
        // The config is a JSON object whose only key, recommendAppList, holds the given array
        // text.
        Files.write(config.toPath(), ("{\"recommendAppList\":" + recommendAppList + "}").getBytes("UTF-8"));
        System.setProperty("online.config.url", config.toURI().toString());
    }

    static String nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogShowsRecommendationsOnceAndOpensTheirLinks() throws Exception {
        useConfig("[{\"url\":\"" + OTHER + "\"},{\"url\":\"" + SELF + "\"}]");
        LightningActivity activity = Robolectric.buildActivity(LightningActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getTitle());
        GridView grid = (GridView) shadowOf(dialog).getView();
        // Only one grid cell appears: SELF is dropped from the two listed apps, leaving OTHER.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(OTHER, nextStarted());
        activity.onBackPressed();
        // A second back press shows the same dialog object again instead of building a new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(OTHER, nextStarted());

        // After the neutral button was used, the next back press builds a new dialog.
        activity.onBackPressed();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, second);
        click(second, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SELF, nextStarted());

        activity.onBackPressed();
        // Cancelling the dialog does not stop the exit menu item from showing one again.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.menuExit);
        AlertDialog afterCancel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(afterCancel.isShowing());
        click(afterCancel, DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void exitDialogWithoutRecommendationsShowsMessageAndDefaultLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JXTGEngine.getInstance().showExitDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Without any config, the dialog shows a message instead of a grid.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Do you enjoy this free app?"));
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(JXTGEngine.DEFAULT_RECOMMEND_APP, nextStarted());
    }

    @Test
    public void shareSendsTheQuoteWithTheStoreLink() {
        JXTGEngine.share(RuntimeEnvironment.getApplication(), "Zap");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text is the quote, then " : ", then the app's web store link.
        assertEquals("Zap : https://play.google.com/store/apps/details?id=com.sijiechenprank.electricscreen",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void parseKeepsOrderLeavesOutInstalledAppsAndStopsAtBadJson() {
        // init runs first; parse then drops SELF, the running app's own link, while keeping the
        // others in order.
        JXTGEngine.getInstance().init(RuntimeEnvironment.getApplication());
        List<String> urls = new ArrayList<String>();
        for (JXTGEngine.RecommendApp app : JXTGEngine.RecommendApp.parse("[{\"url\":\"" + OTHER
                + "\"},{\"url\":\"" + SELF + "\"},{\"url\":\"https://example.org/app\"},{\"url\":\"market://details?id=com.b\"}]")) {
            urls.add(app.url);
        }
        assertEquals(List.of(OTHER, "https://example.org/app", "market://details?id=com.b"), urls);
        // A non-object element ends parsing, and the entries read before it are kept.
        assertEquals(1, JXTGEngine.RecommendApp.parse("[{\"url\":\"" + OTHER + "\"}, 5]").size());
        // An empty string yields an empty list, not an exception.
        assertTrue(JXTGEngine.RecommendApp.parse("").isEmpty());
        // null is not treated as needing a recommendation.
        assertFalse(JXTGEngine.isNeedRecommend(null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void receivedConfigCachesEachIconOnce() throws Exception {
        File icon = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String iconUrl = icon.toURI().toString();
        String missingUrl = new File(folder.getRoot(), "missing.png").toURI().toString();
        useConfig("[{\"url\":\"" + OTHER + "\",\"iconUrl\":\"" + iconUrl + "\"},{\"url\":\"https://example.org/app\",\"iconUrl\":\""
                + missingUrl + "\"}]");
        // AsyncTasks run inline, so each icon download finishes before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        JXTGEngine.getInstance().init(context);
        shadowOf(Looper.getMainLooper()).idle();

        // A cached icon is stored under the decimal String hashCode of its URL.
        File cached = new File(context.getCacheDir(), "" + iconUrl.hashCode());
        assertEquals(icon.length(), cached.length());
        // An icon URL that cannot be read leaves no cache file behind.
        assertFalse(new File(context.getCacheDir(), "" + missingUrl.hashCode()).exists());
        assertTrue(icon.delete());
        // With the source file deleted, a decoded bitmap can only come from the cache file.
        assertNotNull(new DownloadImageTask(context, null).doInBackground(iconUrl));
    }
}
