/*
 * For each of the two screens, checks that the back key and the home item show the interstitial
 * for unit interstitial_full_screen and that the screen finishes only after the ad's dismissal.
 * InterstitialAd.show() posts that dismissal to the main looper, so the screen stays open until
 * the looper is idled. Show counts build up per screen name: 1 after back, 2 after home, still 2
 * after the screen that was only created.
 */
package com.alderen.tamilmalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BackAndHomeTest {

    /** Back key and home item show the loaded interstitial over the live screen, which
     *  finishes once the ad is closed. */
    @Test
    public void backAndHomeShowLoadedInterstitialThenFinish() {
        String unitId = RuntimeEnvironment.getApplication().getString(R.string.interstitial_full_screen);
        for (Class<? extends Activity> screen : java.util.List.of(HistoryActivity.class, TranslateActivity.class)) {
            String name = screen.getSimpleName();
            Activity back = Robolectric.buildActivity(screen).setup().get();
            back.onBackPressed();
            // Not finishing yet: the dismissal is posted and has not run.
            assertFalse(back.isFinishing());
            assertEquals(1, AppStartTest.adsShown(unitId, name));
            // Runs the posted dismissal, after which the screen finishes.
            ShadowLooper.idleMainLooper();
            assertTrue(back.isFinishing());

            Activity home = Robolectric.buildActivity(screen).setup().get();
            shadowOf(home).clickMenuItem(android.R.id.home);
            assertFalse(home.isFinishing());
            ShadowLooper.idleMainLooper();
            assertTrue(home.isFinishing());
            // The count is cumulative because adsShown matches every entry for this screen name in
            // this test, including the back-key show.
            assertEquals(2, AppStartTest.adsShown(unitId, name));

            // Only created, never started or resumed; the test expects back to finish at once with
            // no extra show.
            Activity noAdYet = Robolectric.buildActivity(screen).create().get();
            noAdYet.onBackPressed();
            assertTrue(noAdYet.isFinishing());
            assertEquals(2, AppStartTest.adsShown(unitId, name));
        }
    }
}
