// Stand-in for the ads SDK's AdRequest and its Builder.
package com.google.android.gms.ads;

public class f {

    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
