// Stand-in for the AppCompat action bar: hands on to android.app.ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

public class b_2 {
    private final ActionBar bar;

    public b_2(ActionBar bar) {
        this.bar = bar;
    }

    public void h(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void j(int resId) {
        bar.setIcon(resId);
    }

    public void i(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }
}
