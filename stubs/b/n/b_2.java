// Stand-in for MultiDexApplication under the short name the given files use; it is the real one.
package b.n;

import androidx.multidex.MultiDexApplication;

public class b_2 extends MultiDexApplication {
}
