/*
 * Checks the app's start under Robolectric: the application class, the launcher screen and its
 * title, and how often the app-open ad is shown. Shows are counted from the lines that
 * InterstitialAd.show() logs under the tag "Ads", one line per show. adsShown is also used by
 * BackAndHomeTest.
 */
package com.alderen.tamilmalayalamtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Counts "Ads" log entries whose message is exactly "<unitId> shown over <simple class name>",
     * the format InterstitialAd.show() writes, so both the ad unit and the screen must match.
     */
    static long adsShown(String unitId, String over) {
        return ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals(unitId + " shown over " + over)).count();
    }

    /** The host's start, as the launcher does it. */
    @Test
    public void startOpensLauncherScreenWithAppOpenAdOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // MultiDexApplication installs once, MyApplication.onCreate once more
        assertEquals(2, ShadowLog.getLogsForTag("MultiDex").stream()
                .filter(log -> log.msg.equals("Installing application")).count());

        // The launcher comes from the manifest through the package manager, so this test follows
        // any change of launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume; the start is what makes
        // AppOpenManager show the ad.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(HistoryActivity.class, activity.getClass());
        Spanned title = (Spanned) activity.getSupportActionBar().getTitle();
        assertEquals("History List", title.toString());
        // The title's first foreground span must be white.
        assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // Exactly one show: the launch took the started-activity count from 0 to 1 once.
        assertEquals(1, adsShown(app.getString(R.string.app_open_ad_unit_id), "HistoryActivity"));
    }

    /** AppOpenManager: one show per return to the foreground, never for a second screen. */
    @Test
    public void appOpenAdShowsOnlyWhenAppComesToForeground() {
        String unitId = RuntimeEnvironment.getApplication().getString(R.string.app_open_ad_unit_id);
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class).setup();
        // TranslateActivity starts while HistoryActivity is still started, so the count goes from
        // 1 to 2 and no ad is shown over it.
        ActivityController<TranslateActivity> translate = Robolectric.buildActivity(TranslateActivity.class).setup();
        assertEquals(1, adsShown(unitId, "HistoryActivity"));
        assertEquals(0, adsShown(unitId, "TranslateActivity"));

        // Stopping both takes the count back to 0. The start that follows takes it to 1, so a
        // second show over HistoryActivity is expected. That show needs the ad loaded when the
        // first ad's dismissal ran.
        translate.pause().stop();
        history.pause().stop();
        history.start();
        assertEquals(2, adsShown(unitId, "HistoryActivity"));
    }
}
