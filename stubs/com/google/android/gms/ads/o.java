// Stand-in for the ads SDK's MobileAds (the SDK is not served and an ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.b0.b_2;
import com.google.android.gms.ads.b0.c_2;

public class o {

    /** Initialises nothing: reports initialisation complete to the listener. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2() {});
    }
}
