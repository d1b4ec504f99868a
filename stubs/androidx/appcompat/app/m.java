// Stand-in for the AppCompat alert dialog builder: sets things straight on its n dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class m {
    private final n dialog;

    public m(Context context) {
        dialog = new n(context);
    }

    public void j(CharSequence title) {
        dialog.setTitle(title);
    }

    public void g(CharSequence message) {
        dialog.setMessage(message);
    }

    public void d(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void k(View view) {
        dialog.setView(view);
    }

    public n a() {
        return dialog;
    }
}
