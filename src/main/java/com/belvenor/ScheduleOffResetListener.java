/*
 * Long-press handler that clears the scheduled off time, writing "No" to both the text view and
 * the SCHEDULE_OFF preference, then schedules a restart 2000 ms later.
 */
package com.belvenor;

import android.view.View;
import android.widget.TextView;

class ScheduleOffResetListener implements View.OnLongClickListener {
    private final MainActivity activity;

    ScheduleOffResetListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Searches from the long-pressed view itself, so that view must be textScheduleOffAt or
        // contain it.
        TextView textScheduleOffAt = v.findViewById(R.id.textScheduleOffAt);
        textScheduleOffAt.setText("No");
        MainActivity.putPrefString(v.getContext(), "SCHEDULE_OFF", "SCHEDULE_OFF", "No");
        BootReceiver.scheduleRestart(activity.getApplicationContext(),
                2000);
        return true;
    }
}
