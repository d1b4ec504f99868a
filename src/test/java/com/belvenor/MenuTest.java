/*
 * Exercises MainActivity's options menu: the about, help, more-apps, rate, remove-ads and reward
 * entries. It also covers the advanced-settings popup, whose controls write preferences, schedule
 * alarms and jobs, request device admin and tint the overlay. Menu items are clicked through the
 * shadow activity, and dialogs are reached as the latest dialog. Helpers at the end open the
 * popup, render the overlay into a small bitmap, fire spinner selections and answer time pickers.
 * Launches that leave the app are read from the queue of started activities, one entry per click.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends HostTest {

    @Test
    public void aboutShowsVersionAndLongPressHidesAds() {
        MainActivity activity = launch();
        // The about dialog shows the version name from the build.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((TextView) dialog.findViewById(R.id.textViewVersionName)).getText().toString());
        // A long press on this text sets HAS_PAID_CHEAT and hides the bottom ad area of the main
        // screen at once.
        dialog.findViewById(R.id.textViewRemoveAdsCheat).performLongClick();
        assertTrue(prefBoolean("HAS_PAID_CHEAT"));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutBottomAds).getVisibility());
    }

    @Test
    public void helpLoadsShippedPage() throws Exception {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_help);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.contentWebHelp);
        // The help page is loaded from the app's assets, and the shipped file must hold the
        // slider's description.
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("help.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Dim level slider"));
        }
    }

    @Test
    public void moreAppsOpenStoreLinksOrWebPages() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Entries and package suffixes are paired by index; each click must queue exactly one
        // launch, read right after it.
        int[] entries = {R.id.linearLayoutLeadExtractor, R.id.linearLayoutEmailScannerAds,
                R.id.linearLayoutEmailVerifierAds, R.id.linearLayoutAIWebsite, R.id.linearLayoutMyScreenOn};
        String[] apps = {"leadextractor", "emailscanner", "emailverifier", "aiwebsitereader", "screenonwork"};
        for (int i = 0; i < entries.length; i++) {
            dialog.findViewById(entries[i]).performClick();
            assertEquals("market://details?id=com." + apps[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        dialog.findViewById(R.id.textViewManyMore).performClick();
        // The more-apps link opens a store search for the publisher.
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checks on and only a browser installed, a market link has nothing to open
        // it, so the same entry opens the web store page instead.
        installBrowserOnly();
        dialog.findViewById(R.id.linearLayoutEmailScannerAds).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.emailscanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensStorePageOrWebPage() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Rating opens the app's own store page, and falls back to its web page once only a
        // browser can handle links.
        assertEquals("market://details?id=com.belvenor", shadowOf(activity).getNextStartedActivity().getDataString());
        installBrowserOnly();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.belvenor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void advancedSettingsStoreEveryControl() {
        // The popup carries its own ad views, shown to an unpaid user.
        View popup = openAdvancedSettings().advSettingsView;
        assertEquals(View.VISIBLE, popup.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fl_adplaceholder).getVisibility());

        // Each control writes its preference at once, with no save step.
        popup.findViewById(R.id.switchBluelight).performClick();
        assertTrue(prefBoolean("BLUE_LIGHT"));
        ((SeekBar) popup.findViewById(R.id.seekBarBluelight)).setProgress(120);
        assertEquals(120, prefInt("BLUE_LIGHT_VAL", 0));

        // Restart-on-boot asks for confirmation before it is stored.
        popup.findViewById(R.id.switchRestartApp).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefBoolean("RESTART_APP"));

        // Minimum brightness is a percentage: out of range becomes 50.
        EditText minBright = popup.findViewById(R.id.editTextNumberMinBright);
        // Stored on each text change: 30 is kept as typed.
        minBright.setText("30");
        assertEquals("30", MainActivity.getPrefString(app, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", null));
        minBright.setText("150");
        assertEquals("50", MainActivity.getPrefString(app, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", null));

        // Positions 3, 1, 5 and 1 are expected to store Soft, Hard, Darkest and Normal, following
        // each spinner's entry order.
        select(popup, R.id.spinnerShakeToTurnOn, 3);
        select(popup, R.id.spinnerShakeToTurnOff, 1);
        select(popup, R.id.spinnerDarkRoom, 5);
        select(popup, R.id.spinnerBrightRoom, 1);
        assertEquals("Soft", MainActivity.getPrefString(app, "SHAKE_TURN_ON", "SHAKE_TURN_ON", null));
        assertEquals("Hard", MainActivity.getPrefString(app, "SHAKE_TURN_OFF", "SHAKE_TURN_OFF", null));
        assertEquals("Darkest", MainActivity.getPrefString(app, "SENSOR_DARK", "SENSOR_DARK", null));
        assertEquals("Normal", MainActivity.getPrefString(app, "SENSOR_LIGHT", "SENSOR_LIGHT", null));

        popup.findViewById(R.id.textDisallowFrom).performClick();
        // The chosen time is shown on the label zero-padded as HH:mm, and stored in the same form.
        pickTime(22, 5);
        assertEquals("22:05", ((TextView) popup.findViewById(R.id.textDisallowFrom)).getText().toString());
        popup.findViewById(R.id.textDisallowTo).performClick();
        pickTime(6, 30);
        assertEquals("06:30", MainActivity.getPrefString(app, "DISALLOW_TO", "DISALLOW_TO", null));
        // A long press clears the time, and both the preference and the label read No.
        popup.findViewById(R.id.textDisallowTo).performLongClick();
        assertEquals("No", MainActivity.getPrefString(app, "DISALLOW_TO", "DISALLOW_TO", null));
        assertEquals("No", ((TextView) popup.findViewById(R.id.textDisallowTo)).getText().toString());

        // Closing removes the popup view from its window.
        popup.findViewById(R.id.closePopup).performClick();
        assertFalse(popup.isAttachedToWindow());
    }

    @Test
    public void scheduleArmsAlarmAndJobAndResetCancelsThem() {
        View popup = openAdvancedSettings().advSettingsView;
        // Two hours from now, as hour and minute, so the scheduled time lies ahead of the present.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        popup.findViewById(R.id.textScheduleOnAt).performClick();
        pickTime(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        // The label and the stored SCHEDULE_ON hold the same text.
        assertEquals(((TextView) popup.findViewById(R.id.textScheduleOnAt)).getText().toString(),
                MainActivity.getPrefString(app, "SCHEDULE_ON", "SCHEDULE_ON", null));
        // Two seconds of looper time lets delayed scheduling run before the alarm and the job are
        // read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertEquals(ScheduleReceiver.class.getName(),
                shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent().getComponent().getClassName());
        assertEquals(ScheduleJob.class.getName(),
                app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());

        // A long press resets SCHEDULE_ON to No and cancels the alarm.
        popup.findViewById(R.id.textScheduleOnAt).performLongClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("No", MainActivity.getPrefString(app, "SCHEDULE_ON", "SCHEDULE_ON", null));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void forceLockAsksForDeviceAdmin() {
        MainActivity activity = openAdvancedSettings();
        Switch forceLock = activity.advSettingsView.findViewById(R.id.switchForceLockScreenButton);
        forceLock.performClick();
        // The switch stays off until device admin is granted.
        assertFalse(forceLock.isChecked());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Confirming opens the add-device-admin screen under request code 26.
        assertEquals(26, request.requestCode);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        // An OK result turns the switch on and stores FORCELOCK_SCREEN_BUTT.
        assertTrue(forceLock.isChecked());
        assertTrue(prefBoolean("FORCELOCK_SCREEN_BUTT"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blueLightTintsTheOverlay() {
        grantAndHostDimmer();
        // Without blue light the mask draws black; comparing only the low 24 bits ignores alpha.
        assertEquals(Color.BLACK & 0xFFFFFF, centerPixel() & 0xFFFFFF);
        MainActivity.putPrefBoolean(app, "BLUE_LIGHT", "BLUE_LIGHT", true);
        MainActivity.putPrefInt(app, "BLUE_LIGHT_VAL", "BLUE_LIGHT_VAL", 200);
        int tinted = centerPixel();
        // With BLUE_LIGHT_VAL at 200 the mask draws a red tint: red above 150 and blue below 50 at
        // the center.
        assertTrue(Color.red(tinted) > 150 && Color.blue(tinted) < 50);
    }

    @Test
    public void removeAdsAnswersUnpaid() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_removeAds);
        // With no completed purchase, the remove-ads entry only shows a toast, and ads stay
        // visible.
        assertEquals("Can't process purchase, please retry or contact support to help!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefBoolean("HAS_PAID"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutBottomAds).getVisibility());
    }

    @Test
    public void rewardMenuGrantsFiveAdFreeDays() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_reward);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        long next = MainActivity.getPrefLong(app, "NEXT_SHOW_ADS_REWARD", "NEXT_SHOW_ADS_REWARD", 0);
        // The reward menu sets the same five-day deadline as the watch-ad button, within a minute.
        assertTrue(Math.abs(next - System.currentTimeMillis() - MainActivity.fiveDaysMillis) < 60000);
    }

    /**
     * Grants and hosts the dimmer before launch so the activity binds, then opens the popup that
     * advSettingsView holds.
     */
    MainActivity openAdvancedSettings() {
        grantAndHostDimmer();
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_advsettings);
        return activity;
    }

    /**
     * Draws the mask at full alpha over white in a 4 by 4 bitmap and returns the pixel at (2, 2).
     * The second call sees blue-light preferences written after the service was created, so the
     * mask reads them when it draws.
     */
    int centerPixel() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        service.maskView.alpha = 255;
        service.maskView.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }

    /**
     * Calls the selection listener directly, passing the position as the id and no view; the
     * spinner's own selection is not moved.
     */
    static void select(View popup, int spinnerId, int position) {
        Spinner spinner = popup.findViewById(spinnerId);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * Sets the latest time picker and presses its positive button, then idles so the handler's
     * posted work has run.
     */
    static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
