// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public abstract void a(m error);

    public abstract void b(a_2 ad);
}
