/*
 * On process start, initializes the Mobile Ads SDK with a completion listener that does nothing,
 * then builds an AppOpenManager from this application.
 */
package com.alderen.tamilmalayalamtranslator;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends MultiDexApplication {
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Kept in a static field, so the manager stays reachable for the life of the process.
        appOpenManager = new AppOpenManager(this);
    }

}
