/*
 * Time-picker callback for the scheduled on time. It formats the choice as zero-padded HH:mm,
 * shows it in textScheduleOnAt and stores it under SCHEDULE_ON. It then calls the schedule check,
 * shows a battery-list reminder and calls BootReceiver.scheduleRestart with 2000.
 */
package com.belvenor;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

class ScheduleOnTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    ScheduleOnTimeSetListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        Object hourText;
        // The padding matches the other time pickers, so 9:05 gives "09:05", the form
        // ScheduleCheckTask appends to today's date and parses with HH:mm.
        if(hourOfDay < 10) {
            hourText = (new StringBuilder()).append("0").append(hourOfDay).toString();
        } else {
            hourText = Integer.valueOf(hourOfDay);
        }

        StringBuilder builder = new StringBuilder();
        StringBuilder timeBuilder = builder.append(hourText).append(":");
        Object minuteText;
        if(minute < 10) {
            minuteText = (new StringBuilder()).append("0").append(minute).toString();
        } else {
            minuteText = Integer.valueOf(minute);
        }

        String time = timeBuilder.append(minuteText).toString();
        TextView textView = this.view.findViewById(R.id.textScheduleOnAt);
        textView.setText(time);
        // The value is written before the calls below, so anything they read from SCHEDULE_ON
        // already sees the new time.
        MainActivity.putPrefString(this.view.getContext(), "SCHEDULE_ON", "SCHEDULE_ON", time);
        DeviceUtils.startScheduleCheck(this.activity.getApplicationContext());
        Toast.makeText(this.activity, "Please add this app to battery whited list to make schedule run stable!", Toast.LENGTH_LONG).show();
        BootReceiver.scheduleRestart(this.activity.getApplicationContext(), 2000);
    }

    final MainActivity activity;
    final View view;
}
