/*
 * Tests the ad helpers. AdManager pins its banner to the bottom of the content view and shows
 * interstitials only on some calls. AdmobForlichgame skips the splash on its first call and
 * reloads its cached interstitial after each display. shows(), borrowed from
 * LightningActivityTest, counts displays from the log.
 */
package jxtg;

import static app.colorpicker.LightningActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.colorpicker.AdManager;

import com.google.ads.a.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void adManagerPinsBannerAndShowsEverySecondCallAfterTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // init adds its layout as the last child of the content view, with the banner as that
        // layout's first child.
        LinearLayout layout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        assertTrue(layout.getChildAt(0) instanceof com.google.ads.AdView);
        assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        AdManager.showIntersitialAd();
        AdManager.showIntersitialAd();
        // Two calls produce no display at all.
        assertEquals(0, shows());
        AdManager.showIntersitialAd();
        AdManager.showIntersitialAd();
        // After four calls exactly one ad has been shown.
        assertEquals(1, shows());
        // The dismissed ad was reloaded, so the fifth call shows again.
        AdManager.showIntersitialAd();
        assertEquals(2, shows());
    }

    @Test
    public void splashSkipsTheFirstLaunchAndTheCachedAdReloadsAfterEachClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdmobForlichgame.showSplash(activity, "unit");
        // The first splash call shows nothing, and the second shows one.
        assertEquals(0, shows());
        AdmobForlichgame.showSplash(activity, "unit");
        assertEquals(1, shows());
        AdmobForlichgame.cacheIntersitial(activity, "unit");
        AdmobForlichgame.showCacheIntersitial();
        AdmobForlichgame.showCacheIntersitial();
        // Two cached shows take the count from 1 to 3, so the cache is reloaded after the first ad
        // closes.
        assertEquals(3, shows());
    }

    @Test
    public void mediationStepReturnsTheSameObject() {
        b adapter = new b();
        // b() is expected to return the same instance it is called on.
        assertSame(adapter, adapter.b());
    }
}
