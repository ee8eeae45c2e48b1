// Stand-in for ActionBar under the short name the given files use; hands on to the real one.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void v(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void r(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void s(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void u(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void x(CharSequence title) {
        bar.setTitle(title);
    }
}
