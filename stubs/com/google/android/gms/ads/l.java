// Stand-in for the ads SDK's FullScreenContentCallback; its own methods do nothing.
package com.google.android.gms.ads;

public class l {
    public void d() {
    }

    public void a() {
    }

    public void b(a_2 error) {
    }
}
