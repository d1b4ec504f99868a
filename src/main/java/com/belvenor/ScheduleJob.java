/*
 * Job service whose onStartJob reads the two schedule preferences and returns false on both
 * branches, so every job is reported finished as soon as it starts.
 */
package com.belvenor;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScheduleJob extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        String onString = MainActivity.getPrefString(getApplicationContext(), "SCHEDULE_ON", "SCHEDULE_ON", "No");
        String offString = MainActivity.getPrefString(getApplicationContext(), "SCHEDULE_OFF", "SCHEDULE_OFF", "No");
        if ("No".equalsIgnoreCase(onString) && "No".equalsIgnoreCase(offString)) {
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }
}
