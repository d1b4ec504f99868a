/*
 * Time-picker callback that formats the chosen time as zero-padded HH:mm, shows it in the
 * disallow-to text view and saves it under the DISALLOW_TO preference.
 */
package com.belvenor;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

class DisallowToTimeListener implements TimePickerDialog.OnTimeSetListener {
    private final MainActivity activity;
    private final View view;

    DisallowToTimeListener(final MainActivity mainActivity, final View view) {
        this.activity = mainActivity;
        this.view = view;
    }

    @Override
    public void onTimeSet(final TimePicker timePicker, final int hourOfDay, final int minute) {
        // Each field under 10 gets a leading zero, so 7 and 5 give "07:05", while 14 and 30 give
        // "14:30".
        String timeContent = ((hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute));
        // The stored view must contain textDisallowTo, or findViewById returns null and setText
        // throws.
        TextView textDisallowTo = view.findViewById(R.id.textDisallowTo);
        textDisallowTo.setText(timeContent);
        MainActivity.putPrefString(view.getContext(), "DISALLOW_TO", "DISALLOW_TO", timeContent);
    }
}
