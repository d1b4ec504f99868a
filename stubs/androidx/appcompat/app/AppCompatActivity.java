// Stand-in for AppCompatActivity: a plain platform Activity whose action bar is wrapped in b_2.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public b_2 p() {
        return new b_2(getActionBar());
    }
}
