/*
 * On boot completion, calls scheduleRestart with a two-second delay and, when RESTART_APP is set,
 * starts DimScreenService at once. scheduleRestart posts a ScheduleCleanupTask on the main thread
 * and schedules ScheduleJob with the same minimum latency.
 */
package com.belvenor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BootReceiver extends BroadcastReceiver {

    /**
     * ScheduleCleanupTask arms or cancels the schedule alarm after delayMillis, and ScheduleJob is
     * scheduled after the same delay.
     */
    public static void scheduleRestart(Context context, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScheduleCleanupTask(context), delayMillis);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job id is fixed at 1, so JobScheduler replaces any pending job with that id instead
        // of adding a second one.
        jobScheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, ScheduleJob.class))
                .setMinimumLatency(delayMillis)
                .build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // The application context is passed because the posted task runs after this receiver
            // has returned.
            scheduleRestart(context.getApplicationContext(), 2000);
            if (MainActivity.getPrefBoolean(context, "RESTART_APP", "RESTART_APP", false)) {
                context.startService(new Intent(context, DimScreenService.class));
            }
        }
    }
}
