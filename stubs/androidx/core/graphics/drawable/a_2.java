// Stand-in for DrawableCompat under the short name the given files use; hands on to the real one.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable r(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void n(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }
}
