/*
 * Timer task that keeps the ScheduleReceiver alarm in step with the schedule preferences. When
 * both SCHEDULE_ON and SCHEDULE_OFF read "No" in any case (also the default when unset), it
 * cancels the repeating alarm and clears ScheduleReceiver.scheduled. Otherwise it runs a schedule
 * check right away and re-arms an 11-minute repeating alarm, but only if the static flag is unset,
 * no matching alarm PendingIntent exists, or the last re-arm is more than 22 minutes old.
 */
package com.belvenor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.util.Date;
import java.util.TimerTask;

final class ScheduleCleanupTask extends TimerTask {
    private final Context context;

    ScheduleCleanupTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            final String onString = MainActivity.getPrefString(context, "SCHEDULE_ON", "SCHEDULE_ON", "No");
            final String offString = MainActivity.getPrefString(context, "SCHEDULE_OFF", "SCHEDULE_OFF", "No");
            if ("No".equalsIgnoreCase(onString) && "No".equalsIgnoreCase(offString)) {
                try {
                    final Intent alarmIntent = new Intent(context, ScheduleReceiver.class);
                    // The PendingIntent must match the one used for arming (same receiver, request
                    // code 0) for cancel to find it.
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    final AlarmManager pManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    pManager.cancel(pendingIntent);
                    ScheduleReceiver.scheduled = false;
                } catch (final Throwable throwable) {
                    throwable.printStackTrace();
                }

            } else {
                Log.e("===clean up", "below 23");
                final long now = new Date().getTime();
                // The Integer.MAX_VALUE default is far below any current epoch time, so on the
                // first run now - lastCheck is a large positive number and the 22-minute test
                // passes.
                final long lastCheck = MainActivity.getPrefLong(context, "LAST_CLEANUP_CHECK", "LAST_CLEANUP_CHECK", Integer.MAX_VALUE);
                // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this only
                // tests whether a matching one already exists.
                boolean hasAlarmScheduled = PendingIntent.getBroadcast(context, 0, new Intent(context, ScheduleReceiver.class), PendingIntent.FLAG_NO_CREATE) != null;
                // Example: flag set and alarm present, but the last re-arm was 25 minutes ago, so
                // 1,500,000 > 1,320,000 ms and it re-arms.
                if (!ScheduleReceiver.scheduled || !hasAlarmScheduled || now - lastCheck > (1000 * 60 * 22)) {
                    ScheduleReceiver.scheduled = true;
                    MainActivity.putPrefLong(context, "LAST_CLEANUP_CHECK", "LAST_CLEANUP_CHECK", System.currentTimeMillis());
                    DeviceUtils.startScheduleCheck(context);
                    final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    final Intent timerIntent = new Intent(context, ScheduleReceiver.class);
                    final PendingIntent pTimerIntent = PendingIntent.getBroadcast(context, 0, timerIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // First fire is immediate in elapsed real time, then every 660,000 ms, waking
                    // the device; reusing the same PendingIntent replaces any earlier alarm
                    // instead of adding a second one.
                    am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 1000 * 60 * 11, pTimerIntent);
                }
            }
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
