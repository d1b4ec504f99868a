/*
 * Spinner listener that stores the chosen item's text under SHAKE_TURN_OFF and then clears the
 * activity's pendingRequest flag; a cleared selection changes nothing.
 */
package com.belvenor;

import android.view.View;
import android.widget.AdapterView;

class ShakeOffSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    ShakeOffSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity.putPrefString(parent.getContext(), "SHAKE_TURN_OFF", "SHAKE_TURN_OFF", parent.getItemAtPosition(position).toString());
        this.activity.pendingRequest = false;
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    final MainActivity activity;
}
