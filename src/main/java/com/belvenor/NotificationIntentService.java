/*
 * Worker service that maps incoming action strings to behaviour: opening the main activity,
 * locking the device or launching FullscreenActivity, posting a ServiceBindRunnable to the main
 * looper, or starting ServiceStopAndHomeTask in the background. Each intent is handled on the
 * IntentService worker thread, one at a time. Payment status and the IS_SWITCHED preference choose
 * between branches for some actions. Action strings not listed are logged and otherwise ignored.
 */
package com.belvenor;

import android.app.IntentService;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    private void openMainActivity() {
        // ACTION_CLOSE_SYSTEM_DIALOGS collapses open system dialogs, such as the notification
        // shade, before the activity comes up.
        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(closeDialog);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required because a service context has no task to start an activity into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Uses the shared thread-pool executor, so several such tasks may run in parallel instead of
     * queueing on the serial executor.
     */
    public static void startStopAndHomeTask(Context context, int delayMillis) {
        new ServiceStopAndHomeTask(context, delayMillis).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Can be called from any thread, because it only posts to the main looper; stopAfterToggle is
     * passed straight to the runnable.
     */
    public static void postSwitchToggle(final Context context, final boolean stopAfterToggle) {
        new Handler(Looper.getMainLooper()).post(new ServiceBindRunnable(context, stopAfterToggle));
    }

    private void lockOrShowFullscreen() {
        Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(closeDialog);
        // With FORCELOCK_SCREEN_BUTT on and device-admin rights active, the screen is locked
        // outright; without admin rights, or with the option off (the default), FullscreenActivity
        // is started instead.
        final boolean forceLock = MainActivity.getPrefBoolean(this, "FORCELOCK_SCREEN_BUTT", "FORCELOCK_SCREEN_BUTT", false);
        if (forceLock) {
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            ComponentName compName = new ComponentName(this, AdminReceiver.class);
            boolean admin = devicePolicyManager.isAdminActive(compName);
            if (admin) {
                devicePolicyManager.lockNow();
            } else {
                // NEW_TASK together with CLEAR_TASK clears any existing task for the activity, so
                // it starts as a fresh root.
                Intent intent = new Intent(this, FullscreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            // Same launch as the no-admin branch above.
            Intent intent = new Intent(this, FullscreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("==onHandleIntent", "=" + intent.getAction());
        if ("CLICK_POWER".equals(intent.getAction())) {
            lockOrShowFullscreen();
        } else if ("CLICK_POWER_DE1".equals(intent.getAction())) {
            // Paid users get the lock-or-fullscreen behaviour; others are sent to the main
            // activity.
            if (MainActivity.hasPaid(this)) {
                lockOrShowFullscreen();
            } else {
                openMainActivity();
            }
        } else if ("CLICK_POWER_DE2".equals(intent.getAction())) {
            // Unpaid users get a switch toggle instead of the lock.
            if (MainActivity.hasPaid(this)) {
                lockOrShowFullscreen();
            } else {
                postSwitchToggle(getApplicationContext(), false);
            }
        } else if ("CLICK_SWITCHER".equals(intent.getAction())) {
            postSwitchToggle(getApplicationContext(), false);
        } else if ("CLICK_SETTING".equals(intent.getAction())
                || "CLICK_LAYOUT_CLICKSETTING".equals(intent.getAction())) {
            openMainActivity();
        } else if ("CLICK_CLOSE".equals(intent.getAction())) {
            // IS_SWITCHED defaults to 1 when never set; any other value takes the stop path with
            // no delay, while 1 toggles and asks the runnable to stop afterwards.
            int switched = MainActivity.getPrefInt(this, "IS_SWITCHED", "IS_SWITCHED", 1);
            if (switched != 1) {
                startStopAndHomeTask(this, 0);
            } else {
                postSwitchToggle(getApplicationContext(), true);
            }
        }
    }
}
