package com.alderen.tamilmalayalamtranslator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

/**
 * Shows a full-screen ad when the app comes to the foreground, that is when an activity starts
 * while none of the app's activities was started. Each loaded ad is shown once; after it is
 * dismissed or fails to show, the next one is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private com.google.android.gms.ads.c0.a_2 appOpenAd;
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        com.google.android.gms.ads.c0.a_2.a(application, application.getString(R.string.app_open_ad_unit_id),
                new com.google.android.gms.ads.f.a_2().c(), new com.google.android.gms.ads.c0.b_2() {
                    @Override
                    public void a(m loadAdError) {
                        appOpenAd = null;
                    }

                    @Override
                    public void b(com.google.android.gms.ads.c0.a_2 ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && appOpenAd != null) {
            com.google.android.gms.ads.c0.a_2 ad = appOpenAd;
            appOpenAd = null;
            ad.b(new l() {
                @Override
                public void a() {
                    super.a();
                    loadAd();
                }

                @Override
                public void b(com.google.android.gms.ads.a_2 adError) {
                    super.b(adError);
                    loadAd();
                }
            });
            ad.d(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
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
