// Stand-in for the AppCompat alert dialog: a platform android.app.AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class n extends AlertDialog {
    public n(Context context) {
        super(context);
    }

    public void d(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }
}
