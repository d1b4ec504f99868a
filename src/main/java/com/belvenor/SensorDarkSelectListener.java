/*
 * Spinner listener that stores the selected item's text under SENSOR_DARK on each selection; a
 * cleared selection leaves the stored value untouched.
 */
package com.belvenor;

import android.view.View;
import android.widget.AdapterView;

class SensorDarkSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    SensorDarkSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity.putPrefString(parent.getContext(), "SENSOR_DARK", "SENSOR_DARK", parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    final MainActivity activity;
}
