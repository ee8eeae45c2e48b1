// Stand-in for AlertDialog and its Builder under the short names the given files use; hands on to
// the real androidx AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class d_2 {
    private final AlertDialog dialog;

    d_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a_2 l(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public a_2 g(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a_2 d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public a_2 j(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public a_2 h(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public d_2 a() {
            return new d_2(builder.create());
        }
    }
}
