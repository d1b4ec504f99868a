/*
 * Spinner listener that stores the chosen item's text under SHAKE_TURN_ON and then clears the
 * activity's pendingFlag; a cleared selection changes nothing.
 */
package com.belvenor;

import android.view.View;
import android.widget.AdapterView;

class ShakeOnSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    ShakeOnSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        MainActivity.putPrefString(parent.getContext(), "SHAKE_TURN_ON", "SHAKE_TURN_ON", parent.getItemAtPosition(position).toString());
        this.activity.pendingFlag = false;
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    final MainActivity activity;
}
