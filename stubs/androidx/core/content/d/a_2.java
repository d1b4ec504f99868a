// Stand-in for the pinned-shortcut builder: hands on to android.content.pm.ShortcutInfo.Builder.
package androidx.core.content.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

public class a_2 {
    private final ShortcutInfo.Builder builder;

    public a_2(Context context, String id) {
        builder = new ShortcutInfo.Builder(context, id);
    }

    public void c(Intent intent) {
        builder.setIntent(intent);
    }

    public void d(CharSequence label) {
        builder.setShortLabel(label);
    }

    public void b(IconCompat icon) {
        builder.setIcon(icon.icon);
    }

    /**
     * Returns a platform ShortcutInfo, whereas the AndroidX builder yields its own compat shortcut
     * type.
     */
    public ShortcutInfo a() {
        return builder.build();
    }
}
