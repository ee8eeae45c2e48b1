// Stand-in for the ads SDK's AdSize: a width in dp and the standard banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    final int widthDp;
    final int heightDp;

    private g(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g a(Context context, int widthDp) {
        return new g(widthDp, 50);
    }
}
