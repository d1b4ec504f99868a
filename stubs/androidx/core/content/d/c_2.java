// Stand-in for the shortcut manager helper: hands on to android.content.pm.ShortcutManager.
package androidx.core.content.d;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public class c_2 {
    /**
     * Always asks ShortcutManager, while the AndroidX helper has its own check below API 26.
     */
    public static boolean a(Context context) {
        return context.getSystemService(ShortcutManager.class).isRequestPinShortcutSupported();
    }

    public static boolean b(Context context, ShortcutInfo info, IntentSender callback) {
        return context.getSystemService(ShortcutManager.class).requestPinShortcut(info, callback);
    }
}
