// Stand-in for MultiDex under the short name the given files use; hands on to the real one.
package b.n;

import android.content.Context;

import androidx.multidex.MultiDex;

public class a_2 {

    public static void l(Context context) {
        MultiDex.install(context);
    }
}
