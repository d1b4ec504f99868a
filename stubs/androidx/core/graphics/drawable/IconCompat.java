// Stand-in for IconCompat: holds a platform android.graphics.drawable.Icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {
    /**
     * A public platform Icon, which the AndroidX class builds only in toIcon.
     */
    public final Icon icon;

    private IconCompat(Icon icon) {
        this.icon = icon;
    }

    public static IconCompat c(Context context, int resId) {
        return new IconCompat(Icon.createWithResource(context, resId));
    }
}
