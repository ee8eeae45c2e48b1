// Stand-in for the ads SDK's InitializationStatus.
package com.google.android.gms.ads.b0;

public interface b_2 {
}
