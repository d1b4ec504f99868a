/*
 * Spinner listener that stores the selected item's text under SENSOR_LIGHT on each selection; a
 * cleared selection leaves the stored value untouched.
 */
package com.belvenor;

import android.view.View;
import android.widget.AdapterView;

class SensorLightSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    SensorLightSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity.putPrefString(parent.getContext(), "SENSOR_LIGHT", "SENSOR_LIGHT", parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    final MainActivity activity;
}
