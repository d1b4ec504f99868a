/*
 * Drives the dimmer the way the system would, through notification action intents, sensor events,
 * boot and schedule broadcasts and the lock-screen activity. It then checks the stored IS_SWITCHED
 * state, the overlay window list, the system brightness and the posted notification. Most tests
 * seed shared preferences or system settings first. They then call grantAndHostDimmer, so that
 * overlays are allowed and a created DimScreenService answers bindService, and only after that
 * fire the intent under test. notificationAction and sense both idle the main looper, so work the
 * code posts has run before the assertions read state. Preferences and the hosted service persist
 * within a test, so each step sees what earlier steps wrote.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The service field set by grantAndHostDimmer is the one whose maskView the tests look for among
 * the overlays.
 */
public class DimmerTest extends HostTest {

    @Test
    public void switcherTogglesOverlayBrightnessNotificationAndState() {
        // Starts switched off at full level, with a 20 percent minimum brightness and a system
        // brightness of 180, so that the lowered value and the restored value can be told apart.
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        MainActivity.putPrefInt(app, "level", "level", 100);
        MainActivity.putPrefString(app, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", "20");
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 180);
        grantAndHostDimmer();
        assertTrue(overlays().isEmpty());

        notificationAction("CLICK_SWITCHER");
        assertEquals(1, prefInt("IS_SWITCHED", 0));
        assertTrue(overlays().contains(service.maskView));
        assertEquals(100, service.maskView.alpha);
        // 51 is 20 percent of 255, the value the test expects once the minimum brightness setting
        // is applied on switching on.
        assertEquals(51, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("Dimming is on", notification().extras.getString(Notification.EXTRA_TEXT));

        notificationAction("CLICK_SWITCHER");
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        assertTrue(overlays().isEmpty());
        // Switching off puts back the 180 that was in place before switching on.
        assertEquals(180, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("Dimming is off", notification().extras.getString(Notification.EXTRA_TEXT));

        // Dimming on from the first start: switching off with no brightness saved keeps the brightness.
        app.getSharedPreferences("OLD_BRIGHT_VALUE", 0).edit().clear().commit();
        // Marks the dimmer as on without going through the switcher, so the next toggle switches
        // off with no stored old brightness.
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 1);
        notificationAction("CLICK_SWITCHER");
        assertEquals(180, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void disallowWindowRefusesSwitchingOn() {
        // The window runs from one minute before now to two minutes after, in HH:mm, so the
        // current minute lies inside it; at 14:30:20 it is 14:29 to 14:32.
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();
        MainActivity.putPrefString(app, "DISALLOW_FROM", "DISALLOW_FROM", hhmm.format(now - 60000));
        MainActivity.putPrefString(app, "DISALLOW_TO", "DISALLOW_TO", hhmm.format(now + 120000));
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        grantAndHostDimmer();
        notificationAction("CLICK_SWITCHER");
        // The request is refused: the state stays off, no overlay is added and a toast gives the
        // reason.
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        assertTrue(overlays().isEmpty());
        assertEquals("The dimmer can't be switched on at this time!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationActionsLockOpenOrToggle() {
        grantAndHostDimmer();
        Notification notification = notification();
        // The notification's buttons are read by index, so they must be posted in this order, each
        // as a pending intent to NotificationIntentService.
        String[] actions = {"CLICK_SWITCHER", "CLICK_POWER", "CLICK_SETTING", "CLICK_CLOSE"};
        for (int i = 0; i < actions.length; i++) {
            Intent sent = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals(actions[i], sent.getAction());
            assertEquals(NotificationIntentService.class.getName(), sent.getComponent().getClassName());
        }
        assertEquals("CLICK_LAYOUT_CLICKSETTING", shadowOf(notification.contentIntent).getSavedIntent().getAction());

        // assertStarted takes the next queued activity launch, so each action is checked right
        // after it is sent.
        notificationAction("CLICK_LAYOUT_CLICKSETTING");
        assertStarted(MainActivity.class);
        notificationAction("CLICK_POWER");
        assertStarted(FullscreenActivity.class);
        // CLICK_POWER_DE1 opens the main screen, while CLICK_POWER_DE2 with nothing else set up
        // only switches the dimmer off.
        notificationAction("CLICK_POWER_DE1");
        assertStarted(MainActivity.class);
        notificationAction("CLICK_POWER_DE2");
        assertEquals(0, prefInt("IS_SWITCHED", 1));

        // With payment, the force-lock option and an active device admin all in place, the same
        // action locks the keyguard instead.
        MainActivity.putPrefBoolean(app, "HAS_PAID", "HAS_PAID", true);
        MainActivity.putPrefBoolean(app, "FORCELOCK_SCREEN_BUTT", "FORCELOCK_SCREEN_BUTT", true);
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        notificationAction("CLICK_POWER_DE2");
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void closeSwitchesOffThenStopsTheDimmer() {
        List<Runnable> stopTasks = new ArrayList<>();
        grantAndHostDimmer();
        launch();
        android.view.View mask = service.maskView;
        // From here on, AsyncTask background parts are collected rather than run, so the test
        // counts how many tasks each close queues without running them.
        ShadowPausedAsyncTask.overrideExecutor(stopTasks::add);
        notificationAction("CLICK_CLOSE");
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        assertFalse(overlays().contains(mask));
        // One close queued one task; a second close while already off keeps the state at 0 and
        // still queues another.
        assertEquals(1, stopTasks.size());

        notificationAction("CLICK_CLOSE");
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        assertEquals(2, stopTasks.size());
    }

    @Test
    public void roomLightAndShakeToggleThroughSensorHandler() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Both sensors are added before the service is created, so that the service finds them
        // when it registers listeners.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(light);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        // Dark and Normal are the light-sensor settings and Soft is the shake-to-switch-on
        // setting; shake-to-switch-off is left unset.
        MainActivity.putPrefString(app, "SENSOR_DARK", "SENSOR_DARK", "Dark");
        MainActivity.putPrefString(app, "SENSOR_LIGHT", "SENSOR_LIGHT", "Normal");
        MainActivity.putPrefString(app, "SHAKE_TURN_ON", "SHAKE_TURN_ON", "Soft");
        grantAndHostDimmer();

        // With these settings, a reading of 20 counts as dark and switches on, and 300 counts as
        // normal light and switches off.
        sense(sensors, light, 20f, 0f, 0f);
        assertEquals(1, prefInt("IS_SWITCHED", 0));
        sense(sensors, light, 300f, 0f, 0f);
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        // Lying still does nothing; a shake switches on (shake-to-turn-off is OFF).
        sense(sensors, accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH);
        assertEquals(0, prefInt("IS_SWITCHED", 1));
        // 30 on the z axis is about three times gravity, which the Soft setting takes as a shake.
        sense(sensors, accelerometer, 0f, 0f, 30f);
        assertEquals(1, prefInt("IS_SWITCHED", 0));
        // Destroying the service must leave no sensor listener registered.
        service.onDestroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void bootRestartsDimmerAndSchedule() {
        // Only a switch-off time is scheduled, and RESTART_APP is still unset for the first boot.
        MainActivity.putPrefString(app, "SCHEDULE_OFF", "SCHEDULE_OFF", "03:00");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two seconds of looper time lets delayed boot work run before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Without RESTART_APP the boot starts no service, but it still sets one alarm and one job
        // for the schedule.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        // The job runs no work on, so it holds no wake lock until the system's timeout.
        assertFalse(Robolectric.buildService(ScheduleJob.class).create().get().onStartJob(null));

        MainActivity.putPrefBoolean(app, "RESTART_APP", "RESTART_APP", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Robolectric records a started service but does not run it, so the test builds
        // DimScreenService from the recorded intent and checks that its overlay is shown.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DimScreenService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(DimScreenService.class, started).create().get();
        assertTrue(overlays().contains(service.maskView));
    }

    @Test
    public void scheduleAlarmSwitchesOnAtItsTime() {
        // The check waits (in real time) only for a time under 23 minutes ahead: a whole minute 5 to 65 s away.
        String at = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis() + 65000);
        MainActivity.putPrefString(app, "SCHEDULE_ON", "SCHEDULE_ON", at);
        MainActivity.putPrefInt(app, "IS_SWITCHED", "IS_SWITCHED", 0);
        grantAndHostDimmer();
        // An explicit broadcast to ScheduleReceiver, as the schedule alarm would send.
        app.sendBroadcast(new Intent(app, ScheduleReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefInt("IS_SWITCHED", 0));
        assertTrue(overlays().contains(service.maskView));
    }

    @Test
    public void screenOffReschedulesWhileDimmerRuns() {
        grantAndHostDimmer();
        // A screen-off broadcast while the dimmer is hosted must leave a ScheduleJob pending.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(ScheduleJob.class.getName(),
                app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void lockButtonLocksAsksForAdminOrBlacksOut() {
        // Without the force-lock option, the activity blacks the screen by setting window
        // brightness to off, and stays open.
        FullscreenActivity black = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF, black.getWindow().getAttributes().screenBrightness, 0f);
        assertFalse(black.isFinishing());

        // Force-lock without an active admin: the activity finishes, sets POWER_REQ and opens
        // MainActivity with grantpower set to true.
        MainActivity.putPrefBoolean(app, "FORCELOCK_SCREEN_BUTT", "FORCELOCK_SCREEN_BUTT", true);
        FullscreenActivity asking = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertTrue(asking.isFinishing());
        assertTrue(prefBoolean("POWER_REQ"));
        Intent main = shadowOf(asking).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("grantpower", false));
        // MainActivity started with that intent shows the Activate dialog and clears POWER_REQ.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("Activate", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(prefBoolean("POWER_REQ"));

        // Once the admin is active, the activity locks the keyguard and finishes.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        FullscreenActivity locking = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
        assertTrue(locking.isFinishing());
    }

    /**
     * The dimmer's notification is read as the one posted under id 1.
     */
    Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    /**
     * Removes the next started activity from the application's queue, so calls check launches in
     * order; if nothing was launched, getComponent on null throws and the test fails.
     */
    void assertStarted(Class<?> activity) {
        assertEquals(activity.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Hands one event to every listener registered with the shadow manager, whatever sensor it
     * asked for, then idles the main looper so posted work runs before the caller asserts.
     */
    static void sense(SensorManager sensors, Sensor sensor, float x, float y, float z) {
        for (SensorEventListener listener : shadowOf(sensors).getListeners()) {
            listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
        }
        ShadowLooper.idleMainLooper();
    }
}
