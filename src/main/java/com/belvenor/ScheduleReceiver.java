/*
 * Alarm receiver that runs a schedule check on every broadcast; its static flag records whether
 * the cleanup task has armed the alarm.
 */
package com.belvenor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScheduleReceiver extends BroadcastReceiver {
    /**
     * Static and in-memory only, so it reads false again after the process restarts.
     */
    public static boolean scheduled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceUtils.startScheduleCheck(context);
    }
}
