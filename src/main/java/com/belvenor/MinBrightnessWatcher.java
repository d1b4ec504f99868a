/*
 * Watches a numeric field and, on each text change, saves its value as the MIN_BRIGHT_VALUE_TXT
 * preference string, kept within 0 to 100.
 */
package com.belvenor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

class MinBrightnessWatcher implements TextWatcher {
    private final MainActivity activity;
    private final EditText editText;

    MinBrightnessWatcher(final MainActivity mainActivity, final EditText editText) {
        this.activity = mainActivity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Empty or non-numeric text makes parseInt throw; the catch prints it, and nothing is
        // saved for that edit.
        try {
            int val = Integer.parseInt(s.toString());
            // An out-of-range entry such as 150 or -3 is replaced by 50, both in the field and in
            // the saved value.
            if (val < 0 || val > 100) {
                val = 50;
                // setText inside onTextChanged fires this watcher again with "50", which parses as
                // valid and is saved a second time.
                editText.setText("50");
            }
            Log.e("====MIN_BIGHT_VAL_TXT", val + "");
            MainActivity.putPrefString(activity, "MIN_BRIGHT_VALUE_TXT", "MIN_BRIGHT_VALUE_TXT", val + "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
