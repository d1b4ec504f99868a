/*
 * Time-picker callback that formats the chosen time as zero-padded HH:mm, shows it in
 * textDisallowFrom and stores it under DISALLOW_FROM.
 */
package com.belvenor;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

class DisallowFromTimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
    DisallowFromTimeSetListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        Object hourText;
        // Hours below 10 get a leading zero, and larger values are appended as Integers, so 7:05
        // becomes "07:05" and 14:30 stays "14:30".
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
        // The text view is looked up in the view passed at construction, not in the activity.
        TextView textView = this.view.findViewById(R.id.textDisallowFrom);
        textView.setText(time);
        // The value is stored as text, so readers get the same "HH:mm" form that is shown.
        MainActivity.putPrefString(this.view.getContext(), "DISALLOW_FROM", "DISALLOW_FROM", time);
    }

    final MainActivity activity;
    final View view;
}
