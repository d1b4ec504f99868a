/*
 * Long-press handler that clears the scheduled on time, writing "No" to both the text view and the
 * SCHEDULE_ON preference, then schedules a restart 2000 ms later.
 */
package com.belvenor;

import android.view.View;
import android.widget.TextView;

class ScheduleOnResetListener implements View.OnLongClickListener {
    private final MainActivity activity;

    ScheduleOnResetListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onLongClick(final View v) {
        // Searches from the long-pressed view itself, so that view must be textScheduleOnAt or
        // contain it.
        TextView textScheduleOnAt = v.findViewById(R.id.textScheduleOnAt);
        textScheduleOnAt.setText("No");
        MainActivity.putPrefString(v.getContext(), "SCHEDULE_ON", "SCHEDULE_ON", "No");
        BootReceiver.scheduleRestart(activity.getApplicationContext(),
                2000);
        return true;
    }
}
