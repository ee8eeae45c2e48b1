// Stand-in for AppCompatActivity under the short name the given files use; hands on to the real one.
package androidx.appcompat.app;

public class e extends AppCompatActivity {

    /** The support action bar, or null where the theme has none. */
    public a_2 I() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
