package com.belvenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;

import com.android.billingclient.api.e_2;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * Plays the host's part that Robolectric leaves out: a user's grants in system settings, the real
 * DimScreenService behind bindService, and the notification's service intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    final Application app = RuntimeEnvironment.getApplication();
    DimScreenService service;

    @Before
    public void resetStatics() {
        DimScreenService.instance = null;
        GlobalActionBarService.instance = null;
        e_2.placedPurchases.clear();
        // Every device has an ANDROID_ID; Robolectric's settings start without one.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "1234abcd");
        // An AsyncTask's background part runs in place; onPostExecute still goes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    void grantAndHostDimmer() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(app, DimScreenService.class);
        service = Robolectric.buildService(DimScreenService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, DimScreenService.class), service.onBind(intent));
    }

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What tapping a notification action, the widget or a sensor ends in. */
    void notificationAction(String action) {
        Intent intent = new Intent(app, NotificationIntentService.class).setAction(action);
        Robolectric.buildIntentService(NotificationIntentService.class, intent).create().get().onHandleIntent(intent);
        ShadowLooper.idleMainLooper();
    }

    List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    static AlertDialog clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** A web browser, so that a store link without a store app falls back to its web page. */
    void installBrowserOnly() {
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    int prefInt(String key, int def) {
        return MainActivity.getPrefInt(app, key, key, def);
    }

    boolean prefBoolean(String key) {
        return MainActivity.getPrefBoolean(app, key, key, false);
    }
}
