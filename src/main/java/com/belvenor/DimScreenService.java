/*
 * Runs the screen dimmer. While switched on, it keeps a full-screen, touch-through translucent
 * view whose alpha is the stored "level", and it keeps one ongoing notification whose actions go
 * to NotificationIntentService. Static fields share state: instance for toggleMaskView and the
 * seek listeners, connection for binding, and the dimLevels table. toggleMaskView flips
 * IS_SWITCHED, and with it the overlay, the brightness and, with DNT_ON, the ringer.
 * onStartCommand re-reads the level, onCreate restores the overlay, and onDestroy undoes the
 * registrations, the overlay and the notification.
 */
package com.belvenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the dim overlay, posts the ongoing notification and listens to the light sensor, the
 * accelerometer and screen on/off while it runs.
 */
public class DimScreenService extends Service {
    /**
     * toggleMaskView calls showMask and removeMask through this field, so it must hold the running
     * service before any toggle. The seek listeners test it for null to choose between a start
     * command and a bind.
     */
    public static DimScreenService instance;
    /**
     * Every bindService call from the seek listeners passes this one shared connection.
     */
    static DimServiceConnection connection = new DimServiceConnection();
    static Object lock;
    /**
     * Light in lux: the dark-room keys are upper bounds, the bright-room keys lower bounds.
     */
    static Map<String, Float> dimLevels = new HashMap<>();

    static {
        // Values rise with the names, from 1 lux for Darkest to 10000 lux for Brightest.
        dimLevels.put("Darkest", 1f);
        dimLevels.put("4xDarker", 3f);
        dimLevels.put("3xDarker", 10f);
        dimLevels.put("2xDarker", 30f);
        dimLevels.put("Dark", 50f);
        dimLevels.put("Normal", 200f);
        dimLevels.put("2xBrighter", 500f);
        dimLevels.put("3xBrighter", 1000f);
        dimLevels.put("4xBrighter", 5000f);
        dimLevels.put("Brightest", 10000f);
    }

    /**
     * Both start at SensorManager.GRAVITY_EARTH, about 9.81 m/s².
     */
    float gravityBase = SensorManager.GRAVITY_EARTH;
    float gravityNormal = SensorManager.GRAVITY_EARTH;
    float pitch;
    BlueLightOverlayView maskView;
    private WindowManager maskWindowManager;
    private SensorEventHandler sensorEventHandler;
    private ScreenOnOffReceiver screenOnOffReceiver;

    /**
     * The shake strength that triggers for the spinner text stored under prefKey. "OFF" never
     * triggers, since SensorEventHandler only acts below 1000000.
     */
    static float getDimSpeed(DimScreenService service, String prefKey) {
        // Any stored text other than the three names, including the "OFF" default for an unset
        // key, falls through to 1000000. For example, "Medium" gives 14.
        String speed = MainActivity.getPrefString(service, prefKey, prefKey, "OFF");
        if ("Soft".equals(speed)) {
            return 8f;
        } else if ("Medium".equals(speed)) {
            return 14f;
        } else if ("Hard".equals(speed)) {
            return 20f;
        }
        return 1000000f;
    }

    /**
     * Switching on is refused inside the disallow window. Either way the notification and, with
     * WIDGET_ON, the widgets show the new state.
     */
    static void toggleMaskView(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean dnt = MainActivity.getPrefBoolean(context, "DNT_ON", "DNT_ON", false);
        // IS_SWITCHED defaults to 1, so on a fresh install the first toggle takes the switch-off
        // branch.
        if (MainActivity.getPrefInt(context, "IS_SWITCHED", "IS_SWITCHED", 1) != 1) {
            // The time window is checked only when switching on; switching off always goes ahead.
            if (DeviceUtils.isDisallowedTime(context)) {
                Toast.makeText(context, "The dimmer can't be switched on at this time!", Toast.LENGTH_LONG).show();
                return;
            }
            instance.showMask();
            MainActivity.putPrefInt(context, "IS_SWITCHED", "IS_SWITCHED", 1);
            // The current brightness is saved before it is lowered, so restoreOldBrightness in the
            // off branch has a value to return to.
            MainActivity.saveOldBrightness(context);
            MainActivity.applyMinBrightness(context);
            if (dnt) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
        } else {
            instance.removeMask();
            MainActivity.putPrefInt(context, "IS_SWITCHED", "IS_SWITCHED", 0);
            MainActivity.restoreOldBrightness(context);
            if (dnt) {
                // Switching off restores the ringer mode stored under OLD_DNT, falling back to
                // normal when none is stored.
                audioManager.setRingerMode(MainActivity.getPrefInt(context, "OLD_DNT", "OLD_DNT", AudioManager.RINGER_MODE_NORMAL));
            }
            // IS_SWITCHED_OFF marks the switch-off for the next MainActivity launch, which clears
            // it, as AdsTest shows. FLAG_ACTIVITY_NEW_TASK is needed because the context may be a
            // service or widget rather than an activity.
            if (MainActivity.shouldShowRewardAds(context)) {
                MainActivity.putPrefBoolean(context, "IS_SWITCHED_OFF", "IS_SWITCHED_OFF", true);
                Intent intent = new Intent(context, FullscreenAdsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        // Runs after both branches, but not after a refused switch-on, which returns early and
        // leaves the notification unchanged.
        instance.showNotification();
        if (MainActivity.getPrefBoolean(context, "WIDGET_ON", "WIDGET_ON", false)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // onUpdate is called directly with every SimpleWidgetProvider id, redrawing the
            // widgets without a broadcast.
            new SimpleWidgetProvider().onUpdate(context, manager,
                    manager.getAppWidgetIds(new ComponentName(context, SimpleWidgetProvider.class)));
        }
    }

    /**
     * One full-screen view at alpha "level". Through the accessibility service it also covers the
     * notification panel and the lock screen.
     */
    void showMask() {
        // A second call while the mask is shown returns here, so no second view is added.
        if (maskView != null) {
            return;
        }
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        maskWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The accessibility overlay type needs the accessibility service's own window manager.
        // Without a connected instance, the application overlay is used even with DIM_NOTIF_LOCK
        // on. The chosen manager is kept so removeMask removes the view from the manager it was
        // added to.
        if (MainActivity.getPrefBoolean(this, "DIM_NOTIF_LOCK", "DIM_NOTIF_LOCK", false)
                && GlobalActionBarService.instance != null) {
            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            maskWindowManager = (WindowManager) GlobalActionBarService.instance.getSystemService(WINDOW_SERVICE);
        }
        // The overlay passes all touches through and never takes focus, so the apps beneath stay
        // usable.
        int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (MainActivity.getPrefBoolean(this, "KEEP_SCREENON", "KEEP_SCREENON", false)) {
            flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        maskView = new BlueLightOverlayView(this);
        // "level" defaults to 0. DimLevelSeekListener stores 255 minus the bar progress, so
        // progress 55 gives alpha 200.
        maskView.alpha = MainActivity.getPrefInt(this, "level", "level", 0);
        maskWindowManager.addView(maskView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type, flags, PixelFormat.TRANSLUCENT));
    }

    void removeMask() {
        // Does nothing when no mask is shown, so onDestroy can call it after a switch-off.
        if (maskView != null) {
            maskWindowManager.removeView(maskView);
            maskView = null;
        }
    }

    private PendingIntent notificationAction(String action) {
        // Every action uses request code 0 but a different intent action, so the four
        // PendingIntents stay distinct. FLAG_UPDATE_CURRENT updates the extras of a matching one.
        Intent intent = new Intent(this, NotificationIntentService.class).setAction(action);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps that channel, so this can run on every
        // refresh.
        notificationManager.createNotificationChannel(new NotificationChannel("dimmer",
                getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        // Uses the same default of 1 as toggleMaskView, so the text and button match the toggle's
        // view of the state.
        boolean switched = MainActivity.getPrefInt(this, "IS_SWITCHED", "IS_SWITCHED", 1) == 1;
        Notification notification = new Notification.Builder(this, "dimmer")
                .setSmallIcon(R.drawable.belvenor_24_padding)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(switched ? "Dimming is on" : "Dimming is off")
                .setOngoing(true)
                .setContentIntent(notificationAction("CLICK_LAYOUT_CLICKSETTING"))
                .addAction(0, switched ? "Switch off" : "Switch on", notificationAction("CLICK_SWITCHER"))
                .addAction(0, "Lock", notificationAction("CLICK_POWER"))
                .addAction(0, "Settings", notificationAction("CLICK_SETTING"))
                .addAction(0, "Close", notificationAction("CLICK_CLOSE"))
                .build();
        // The fixed id 1 makes each call replace the previous notification, and onDestroy cancels
        // that same id.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorEventHandler = new SensorEventHandler(this);
        // One handler receives both light and accelerometer events; onDestroy unregisters it from
        // both with a single call.
        sensorManager.registerListener(sensorEventHandler,
                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(sensorEventHandler,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        screenOnOffReceiver = new ScreenOnOffReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(screenOnOffReceiver, filter);
        // After a restart or boot the overlay comes back as it was.
        if (MainActivity.getPrefInt(this, "IS_SWITCHED", "IS_SWITCHED", 1) == 1) {
            showMask();
        }
        showNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new DimServiceBinder wrapping this service.
        return new DimServiceBinder(this);
    }

    /**
     * Sent after the level, blue light or other settings change: redraws the overlay.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no overlay shown, the command changes nothing.
        if (maskView != null) {
            maskView.alpha = MainActivity.getPrefInt(this, "level", "level", 0);
            maskView.invalidate();
        }
        // START_STICKY asks the system to recreate the service after it is killed. onCreate then
        // restores the overlay from IS_SWITCHED.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorEventHandler);
        unregisterReceiver(screenOnOffReceiver);
        removeMask();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
        super.onDestroy();
    }
}
