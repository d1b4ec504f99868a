/*
 * Time-picker callback that saves the chosen off time as zero-padded HH:mm under SCHEDULE_OFF and
 * shows it. It then starts a schedule check, shows a toast about battery settings and schedules a
 * restart in 2000 ms.
 */
package com.belvenor;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

class ScheduleOffTimeListener implements TimePickerDialog.OnTimeSetListener {
    private final MainActivity activity;
    private final View view;

    ScheduleOffTimeListener(final MainActivity mainActivity, final View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hourOfDay, final int minute) {
        // Example: 9 and 0 become "09:00", while 21 and 45 stay "21:45".
        String timeContent = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
        // The view passed at construction must contain textScheduleOffAt, or setText throws on
        // null.
        TextView textScheduleOffAt = view.findViewById(R.id.textScheduleOffAt);
        textScheduleOffAt.setText(timeContent);
        MainActivity.putPrefString(view.getContext(), "SCHEDULE_OFF", "SCHEDULE_OFF", timeContent);

        // The check and the restart get the application context, not the activity.
        DeviceUtils.startScheduleCheck(activity.getApplicationContext());
        Toast.makeText(activity, "Please add this app to battery whited list to make schedule run stable!", Toast.LENGTH_LONG).show();

        BootReceiver.scheduleRestart(activity.getApplicationContext(),
                2000);
    }
}
