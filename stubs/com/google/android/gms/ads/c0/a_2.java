// Stand-in for the ads SDK's InterstitialAd: a load always succeeds at once. Showing reports shown
// to the content callback at once and dismissed on the main looper's next turn, as when the user
// closes the ad. It displays nothing; it logs each show under the tag "Ads".
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;

public class a_2 {
    private final String unitId;
    private l callback;

    private a_2(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, String unitId, f request, b_2 loadCallback) {
        loadCallback.b(new a_2(unitId));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Log.i("Ads", unitId + " shown over " + activity.getClass().getSimpleName());
        if (callback != null) {
            callback.d();
            new Handler(Looper.getMainLooper()).post(callback::a);
        }
    }
}
