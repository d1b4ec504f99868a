/*
 * Checks the main screen built by MainActivity: the switches shown at launch, the dim slider,
 * permission requests and their results, and the options tied to Do Not Disturb, the accessibility
 * service, the home-screen widget, keep-screen-on, a pinned shortcut and rewarded ads. Most tests
 * seed preferences and host the dimmer through grantAndHostDimmer before launch, so the activity's
 * bind reaches the built service. They then drive views and read preferences, started intents and
 * the overlay's window parameters. Permission flows are answered through the shadow activity's
 * receiveResult with the request code the activity used. Helpers at the end check the reward
 * deadline, set the write-settings app op and inspect the latest dialog.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends HostTest {

    @Test
    public void launchShowsStoredSwitchesStartsAdsAndBindsDimmer() {
        // Stored switches must be reflected by the views when the activity is created, without any
        // click.
        MainActivity.putPrefBoolean(app, "DNT_ON", "DNT_ON", true);
        MainActivity.putPrefBoolean(app, "KEEP_SCREENON", "KEEP_SCREENON", true);
        grantAndHostDimmer();
        MainActivity activity = launch();

        assertTrue(((Switch) activity.findViewById(R.id.switchDND)).isChecked());
        assertTrue(((Switch) activity.findViewById(R.id.switchKeepScreenOn)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.switchWidgetButton)).isChecked());
        // The action bar shows the home icon, and an unpaid user sees the ad placeholder with a
        // rewarded video already loaded.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertTrue(activity.rewardedVideoAd.isLoaded());
        assertNotNull(MainActivity.appBrainAds);
        // Launch records whether the user has paid: the HAS_PAID key exists afterwards, whatever
        // its value.
        assertTrue(app.getSharedPreferences("HAS_PAID", 0).contains("HAS_PAID"));
        // The static instance is the hosted service once the activity has bound to it.
        assertSame(service, DimScreenService.instance);

        // The creation date is written on the first launch only; a second launch leaves the stored
        // value as it was.
        long created = MainActivity.getPrefLong(app, "CREATED_DATE", "CREATED_DATE", -1);
        assertTrue(created > 0);
        launch();
        assertEquals(created, MainActivity.getPrefLong(app, "CREATED_DATE", "CREATED_DATE", -1));
    }

    @Test
    public void dimSliderStoresLevelAndRedrawsOverlay() {
        grantAndHostDimmer();
        MainActivity activity = launch();
        ((SeekBar) activity.findViewById(R.id.seekBarChangeDim)).setProgress(55);

        // Progress 55 is stored as level 200 and shown in the label; the test holds this pairing
        // of progress to level.
        assertEquals(200, prefInt("level", 0));
        assertEquals("Dim level: 200", ((TextView) activity.findViewById(R.id.level)).getText().toString());
        // The slider also starts DimScreenService; Robolectric only records that, so the test
        // passes the intent to onStartCommand itself and then finds the new alpha on the overlay.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DimScreenService.class.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        assertEquals(200, service.maskView.alpha);
        assertTrue(overlays().contains(service.maskView));
    }

    @Test
    public void withoutGrantsSliderAsksForThemAndResultsBindDimmer() {
        // No grants are set, so the slider cannot act and warns with a toast instead.
        MainActivity activity = launch();
        SeekBar bar = activity.findViewById(R.id.seekBarChangeDim);
        bar.setProgress(10);
        assertEquals("Please grant this app to write settings and allow overlay the other apps!", ShadowToast.getTextOfLatestToast());
        // Releasing the slider opens the overlay permission screen for a result, under request
        // code 23.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowActivity.IntentForResult overlayRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(23, overlayRequest.requestCode);

        // Still not granted: the grant dialog comes back.
        shadowOf(activity).receiveResult(overlayRequest.intent, Activity.RESULT_CANCELED, null);
        // Idling lets the dialog posted from the result handler show.
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreenTest.latestDialogShowing("Grant"));

        // Overlay granted, write settings refused: code 24 answers with the grant dialog too.
        ShadowSettings.setCanDrawOverlays(true);
        // Overlays are now allowed, but the write-settings app op is refused.
        denyWriteSettings(true);
        bar.setProgress(20);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowActivity.IntentForResult writeRequest = shadowOf(activity).getNextStartedActivityForResult();
        // With overlays allowed, the next request is code 24, for the write-settings screen.
        assertEquals(24, writeRequest.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeRequest.intent.getAction());
        shadowOf(activity).receiveResult(writeRequest.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(MainScreenTest.latestDialogShowing("Grant"));
        // No bind has happened while any grant is missing.
        assertEquals(null, DimScreenService.instance);

        // Write settings is granted and the dimmer is hosted before the OK result arrives, so
        // handling that result binds the activity to the service.
        denyWriteSettings(false);
        grantAndHostDimmer();
        shadowOf(activity).receiveResult(writeRequest.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertSame(service, DimScreenService.instance);
    }

    @Test
    public void doNotDisturbSilencesWhileDimmingAndRestoresRinger() {
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        grantAndHostDimmer();
        MainActivity activity = launch();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        AudioManager audioManager = app.getSystemService(AudioManager.class);
        // Without notification policy access, the DND switch opens the access screen under request
        // code 25.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(false);
        activity.findViewById(R.id.switchDND).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(25, request.requestCode);

        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        // The ringer is set to vibrate before the grant comes back, so that mode is what gets
        // saved as OLD_DNT.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(prefBoolean("DNT_ON"));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, prefInt("OLD_DNT", -1));

        // Switching the dimmer on silences the ringer, and switching it off puts back the saved
        // vibrate mode.
        notificationAction("CLICK_SWITCHER");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        notificationAction("CLICK_SWITCHER");
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
    }

    @Test
    public void notificationPanelLockDimsThroughAccessibilityService() {
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        grantAndHostDimmer();
        MainActivity activity = launch();
        // Turning on the notification-panel lock asks first; the positive button opens
        // accessibility settings and stores DIM_NOTIF_LOCK.
        activity.findViewById(R.id.switchDimmerNotifLock).performClick();
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(prefBoolean("DIM_NOTIF_LOCK"));

        // The user turns the app's accessibility service on in system settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + GlobalActionBarService.class.getName());
        // Connecting the service stands for the system starting it after the user enabled it; from
        // then on, the overlay is placed as an accessibility overlay window.
        org.robolectric.Robolectric.setupService(GlobalActionBarService.class).onServiceConnected();
        notificationAction("CLICK_SWITCHER");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.maskView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);
    }

    @Test
    public void widgetIsPinnedShowsStateAndTogglesOnTap() {
        grantAndHostDimmer();
        MainActivity activity = launch();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Pinning must be reported as supported, or the switch has no widget to request.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        activity.findViewById(R.id.switchWidgetButton).performClick();
        assertTrue(prefBoolean("WIDGET_ON"));

        // createWidget inflates the widget layout and runs the provider's update, so the switcher
        // image reflects the current state.
        int id = shadowOf(widgets).createWidget(SimpleWidgetProvider.class, R.layout.widget_layout);
        ImageView image = shadowOf(widgets).getViewFor(id).findViewById(R.id.imageViewSwitcher);
        assertEquals(R.drawable.switch_on_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The tap sends the image's pending intent; idling runs the resulting work, which switches
        // off.
        image.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        // Looked up again after the tap, so the assertion reads the view the widget holds after
        // its update.
        image = shadowOf(widgets).getViewFor(id).findViewById(R.id.imageViewSwitcher);
        assertEquals(R.drawable.switch_off_11, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void keepScreenOnKeepsOverlayScreenOn() {
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        grantAndHostDimmer();
        MainActivity activity = launch();
        activity.findViewById(R.id.switchKeepScreenOn).performClick();
        // Keep-screen-on asks for confirmation, and only the positive button stores it.
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefBoolean("KEEP_SCREENON"));

        notificationAction("CLICK_SWITCHER");
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.maskView.getLayoutParams();
        // Once the dimmer switches on, the overlay window carries the keep-screen-on flag.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void lockScreenButtonPinsShortcutToFullscreenActivity() {
        grantAndHostDimmer();
        MainActivity activity = launch();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Pinning must be reported as supported for the switch to request a shortcut.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        activity.findViewById(R.id.switchLockScreenButton).performClick();

        assertTrue(prefBoolean("LOCK_SCREEN_BUTT"));
        ShortcutInfo shortcut = shortcuts.getPinnedShortcuts().get(0);
        // The shortcut has id #1 and launches FullscreenActivity, the lock-screen activity.
        assertEquals("#1", shortcut.getId());
        assertEquals(FullscreenActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
    }

    @Test
    public void watchAdRewardsFiveAdFreeDaysThroughAdMobOrUnity() {
        MainActivity activity = launch();
        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its visible text under the main layout, so changing that text
        // breaks the lookup.
        activity.findViewById(R.id.mainMain).findViewsWithText(buttons, "Watch an ad", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // Half a second of looper time lets the ad show and its reward callback run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertRewarded();

        // No AdMob video loaded: Unity's "dimmer_reward" placement rewards instead.
        MainActivity.putPrefLong(app, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", 0);
        // A deadline of 0 lies in the past, so reward ads count as due again before the second
        // click.
        activity.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        buttons.get(0).performClick();
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertRewarded();
    }

    /**
     * A reward moves NEXT_SHOW_ADS_REWARD to five days, 432,000,000 ms, after now; a minute of
     * slack covers the time the test itself took, and reward ads are then no longer due.
     */
    void assertRewarded() {
        long next = MainActivity.getPrefLong(app, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", 0);
        assertTrue(Math.abs(next - System.currentTimeMillis() - 5 * 24 * 3600 * 1000L) < 60000);
        assertFalse(MainActivity.shouldShowRewardAds(app));
    }

    /**
     * Sets the write-settings app op for this app's uid and package: MODE_ERRORED refuses it and
     * MODE_ALLOWED grants it.
     */
    void denyWriteSettings(boolean deny) {
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(),
                deny ? android.app.AppOpsManager.MODE_ERRORED : android.app.AppOpsManager.MODE_ALLOWED);
    }

    /**
     * True only if the latest alert dialog is still showing and its positive button reads the
     * given text; a dismissed dialog with the same text does not count.
     */
    static boolean latestDialogShowing(String positiveText) {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return dialog.isShowing() && positiveText.equals(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
