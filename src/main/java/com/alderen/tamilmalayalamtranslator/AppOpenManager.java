/*
 * Tracks the app's foreground state with one counter that rises in onActivityStarted and falls in
 * onActivityStopped, and keeps at most one ready ad in a field. The ad's load callback fills that
 * field and the foreground check empties it, so the lifecycle callbacks and the ad callbacks share
 * it. A show happens only when the counter steps from 0 to 1 and an ad is waiting. The dismiss or
 * failed-show callback then starts the next load, so each show must finish before another ad can
 * be ready.
 */
package com.alderen.tamilmalayalamtranslator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows a full-screen ad when the app comes to the foreground, that is when an activity starts
 * while none of the app's activities was started. Each loaded ad is shown once; after it is
 * dismissed or fails to show, the next one is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * The ad loaded and not yet shown; null while a load is pending, after a failed load, and from
     * the moment a show begins.
     */
    private InterstitialAd appOpenAd;
    /**
     * Activities between onStart and onStop; 0 means none is visible, so the step from 0 to 1
     * marks a return to the foreground.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        // Registration has to come before the app's first activity starts: a start missed here
        // would leave the count one short, so the first stop takes it to -1 and the next start
        // reaches only 0, with no ad.
        application.registerActivityLifecycleCallbacks(this);
        // The first foreground entry shows an ad only if this load has already reached onAdLoaded;
        // a start before that shows nothing.
        loadAd();
    }

    private void loadAd() {
        InterstitialAd.load(application, application.getString(R.string.app_open_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With the field null, onActivityStarted skips the show.
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Example: HistoryActivity starts (count 1, ad shown); TranslateActivity starts on top
        // (count 2, no ad); both stop (count 0); HistoryActivity starts again (count 1), and an ad
        // shows if a reload has completed.
        if (startedActivities == 1 && appOpenAd != null) {
            InterstitialAd ad = appOpenAd;
            // Clearing the field before show() means this ad can never be shown a second time,
            // even if another activity reaches the count of 1 while it is on screen.
            appOpenAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Reloading here gives the next return to the foreground a fresh ad.
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show also starts a reload; without it the field would stay null and
                    // no later foreground entry would show an ad.
                    loadAd();
                }
            });
            ad.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must pair with every increment above, or the 0-to-1 check drifts.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
