package com.alderen.tamilmalayalamtranslator;

import com.google.android.gms.ads.o;

public class MyApplication extends b.n.b_2 {
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        b.n.a_2.l(this);

        o.a(this, new com.google.android.gms.ads.b0.c_2() {
            @Override
            public void a(com.google.android.gms.ads.b0.b_2 initializationStatus) {}
        });

        // Kept in a static field, so the instance lives as long as the process.
        appOpenManager = new AppOpenManager(this);
    }

}
