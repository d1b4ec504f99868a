/*
 * Background task that records a check time and then looks at the on and off schedules in turn.
 * When a scheduled time falls shortly ahead today, it sleeps in 3-second steps until that time
 * passes and then calls NotificationIntentService.postSwitchToggle. The on schedule is handled
 * first, and only when IS_SWITCHED is 0; the off schedule follows, and only when IS_SWITCHED is 1.
 * Schedules are HH:mm text like the value ScheduleOnTimeSetListener writes, and "No" or a missing
 * value skips them.
 */
package com.belvenor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ScheduleCheckTask extends AsyncTask {
    ScheduleCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            long now = System.currentTimeMillis();
            // The timestamp is written before any waiting, so it marks when this check began.
            MainActivity.putPrefLong(this.context, "LAST_CLEANUP_CHECK", "LAST_CLEANUP_CHECK", now);
            Log.e("sched check", "checking");
            // Wait in 3-second steps until a schedule time that is close ahead has passed, then toggle the dimmer.
            scheduleOn: {
                if(!"No".equalsIgnoreCase(MainActivity.getPrefString(this.context, "SCHEDULE_ON", "SCHEDULE_ON", "No"))) {
                    Date startDate = new Date();
                    // Today's yyyyMMdd date is joined to the stored HH:mm text and parsed back. A
                    // value that does not parse throws, and the outer catch swallows it, which
                    // also skips the off schedule.
                    String scheduled = new SimpleDateFormat("yyyyMMdd").format(startDate)
                            + MainActivity.getPrefString(this.context, "SCHEDULE_ON", "SCHEDULE_ON", "No");
                    Date target = (new SimpleDateFormat("yyyyMMddHH:mm")).parse(scheduled);
                    // 1380000 ms is 23 minutes. With an on time of 22:30 and the clock at 22:10,
                    // the gap is 1200000 ms, so the task waits; at 22:40 the gap is negative and
                    // nothing happens.
                    if(target.getTime() - startDate.getTime() < 1380000L && target.getTime() - startDate.getTime() >= 0L
                            && MainActivity.getPrefInt(this.context, "IS_SWITCHED", "IS_SWITCHED", 1) == 0) {
                        int loops = 0;
                        do {
                            // The date part comes from the fixed startDate, so only a changed
                            // SCHEDULE_ON value breaks the match and stops the wait.
                            if(!(new SimpleDateFormat("yyyyMMdd").format(startDate)
                                    + MainActivity.getPrefString(this.context, "SCHEDULE_ON", "SCHEDULE_ON", "No")).equals(scheduled)) {
                                break scheduleOn;
                            }
                            if(target.getTime() - new Date().getTime() < 0L) {
                                // IS_SWITCHED is read again here, so a switch made elsewhere
                                // during the wait suppresses the toggle.
                                if(MainActivity.getPrefInt(this.context, "IS_SWITCHED", "IS_SWITCHED", 1) == 0) {
                                    NotificationIntentService.postSwitchToggle(this.context.getApplicationContext(), false);
                                }
                                break scheduleOn;
                            }
                            ++loops;
                            // The loop runs at most 661 times, about 33 minutes of sleep, which
                            // covers the whole 23-minute window.
                            Thread.sleep(3000L);
                        } while(loops <= 660L);
                        Log.e("schedulelap", "loop nhieu qua, exit1");
                    }
                }
            }

            if(!"No".equalsIgnoreCase(MainActivity.getPrefString(this.context, "SCHEDULE_OFF", "SCHEDULE_OFF", "No"))) {
                Date startDate = new Date();
                String scheduled = new SimpleDateFormat("yyyyMMdd").format(startDate)
                        + MainActivity.getPrefString(this.context, "SCHEDULE_OFF", "SCHEDULE_OFF", "No");
                Date target = (new SimpleDateFormat("yyyyMMddHH:mm")).parse(scheduled);
                // The off window is 1320000 ms, or 22 minutes, and IS_SWITCHED must be 1.
                if(target.getTime() - startDate.getTime() < 1320000L && target.getTime() - startDate.getTime() >= 0L
                        && MainActivity.getPrefInt(this.context, "IS_SWITCHED", "IS_SWITCHED", 1) == 1) {
                    int loops = 0;
                    do {
                        if(!(new SimpleDateFormat("yyyyMMdd").format(startDate)
                                + MainActivity.getPrefString(this.context, "SCHEDULE_OFF", "SCHEDULE_OFF", "No")).equals(scheduled)) {
                            // Here the task returns instead of breaking, because no further step
                            // follows the off schedule.
                            return null;
                        }
                        if(target.getTime() - new Date().getTime() < 0L) {
                            if(MainActivity.getPrefInt(this.context, "IS_SWITCHED", "IS_SWITCHED", 1) == 1) {
                                NotificationIntentService.postSwitchToggle(this.context.getApplicationContext(), false);
                            }
                            return null;
                        }
                        ++loops;
                        Thread.sleep(3000L);
                    } while(loops <= 660L);
                    Log.e("schedulelap", "loop nhieu qua, exit");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
    }

    @Override
    protected void onPreExecute() {
    }

    final Context context;
}
