/*
 * Turns sensor readings from the dim service into switch toggles. Light readings are compared
 * against the thresholds in DimScreenService.dimLevels for the levels chosen in SENSOR_DARK and
 * SENSOR_LIGHT. A dark match toggles only when IS_SWITCHED is not 1, and a bright match only when
 * it is 1. Any other sensor is treated as motion: the change in vector length feeds a decaying
 * shake score stored on the service, and a score past SHAKE_TURN_ON or SHAKE_TURN_OFF toggles at
 * most once per second. Both paths synchronise on the static DimScreenService.lock object.
 */
package com.belvenor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

class SensorEventHandler implements SensorEventListener {
    private final DimScreenService service;

    SensorEventHandler(final DimScreenService dimScreenService) {
        this.service = dimScreenService;
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // The lock object is created on first use if absent; the work below runs while holding
            // it.
            if (DimScreenService.lock == null) {
                DimScreenService.lock = new Object();
            }
            synchronized (DimScreenService.lock) {

                // For a light sensor, values[0] is ambient illuminance in lux.
                final float lightBase = event.values[0];
                // Both preferences default to "OFF", which matches none of the level names, so
                // that side never triggers until a level is chosen.
                String sensorDark = MainActivity.getPrefString(service.getApplicationContext(), "SENSOR_DARK", "SENSOR_DARK", "OFF");
                String sensorLight = MainActivity.getPrefString(service.getApplicationContext(), "SENSOR_LIGHT", "SENSOR_LIGHT", "OFF");
                // Dark rule: a reading at or below the chosen level's threshold. For example, with
                // SENSOR_DARK "Dark" and a Dark threshold of 10, a reading of 8 qualifies. The
                // dark test wins when both could match, since the bright test only runs in the
                // else branch.
                if (lightBase <= DimScreenService.dimLevels.get("Darkest") && "Darkest".equals(sensorDark)
                        || lightBase <= DimScreenService.dimLevels.get("4xDarker") && "4xDarker".equals(sensorDark)
                        || lightBase <= DimScreenService.dimLevels.get("4xDarker") && "4xDarker".equals(sensorDark)
                        || lightBase <= DimScreenService.dimLevels.get("3xDarker") && "3xDarker".equals(sensorDark)
                        || lightBase <= DimScreenService.dimLevels.get("2xDarker") && "2xDarker".equals(sensorDark)
                        || lightBase <= DimScreenService.dimLevels.get("Dark") && "Dark".equals(sensorDark)
                ) {

                    // IS_SWITCHED defaults to 1, so a dark reading toggles only from a stored
                    // value other than 1.
                    int switched = MainActivity.getPrefInt(service.getApplicationContext(), "IS_SWITCHED", "IS_SWITCHED", 1);
                    if (switched != 1) {
                        NotificationIntentService.postSwitchToggle(service.getApplicationContext(), false);
                    }
                } else if ((lightBase >= DimScreenService.dimLevels.get("Brightest") && "Brightest".equals(sensorLight)
                        || lightBase >= DimScreenService.dimLevels.get("4xBrighter") && "4xBrighter".equals(sensorLight)
                        || lightBase >= DimScreenService.dimLevels.get("3xBrighter") && "3xBrighter".equals(sensorLight)
                        || lightBase >= DimScreenService.dimLevels.get("2xBrighter") && "2xBrighter".equals(sensorLight)
                        || lightBase >= DimScreenService.dimLevels.get("Normal") && "Normal".equals(sensorLight)) ) {
                    // Mirror of the dark case: a bright reading toggles only while IS_SWITCHED is
                    // 1.
                    int switched = MainActivity.getPrefInt(service.getApplicationContext(), "IS_SWITCHED", "IS_SWITCHED", 1);
                    if (switched == 1) {
                        NotificationIntentService.postSwitchToggle(service.getApplicationContext(), false);
                    }
                }
            }
        } else {
            // Any non-light sensor is read as a three-axis vector.
            float z = event.values[2];
            float y = event.values[1];
            float x = event.values[0];

            // Saves the previous magnitude before it is overwritten, so sVector is the change
            // since the last event.
            service.gravityBase = service.gravityNormal;

            // Calculate new Vector length
            service.gravityNormal = (float) Math.sqrt(x * x + y * y + z * z);
            float sVector = service.gravityNormal - service.gravityBase;
            // The score decays by 10% per event and adds the latest change. For example, a score
            // of 5 with a jump of 3 gives 5*0.9+3 = 7.5. A still device adds about 0 each time, so
            // the score fades toward zero.
            service.pitch = service.pitch * 0.9f + sVector;

            // Proceeds when the score exceeds either threshold; scores at or above 1,000,000 are
            // excluded.
            if (service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_ON") && service.pitch < 1000000 || service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_OFF") && service.pitch < 1000000) {
                if (DimScreenService.lock == null) {
                    DimScreenService.lock = new Object();
                }
                synchronized (DimScreenService.lock) {
                    // LAST_TRIGGER_SENSOR defaults to 0, so the first qualifying shake always
                    // passes the one-second guard.
                    long lastCall = MainActivity.getPrefLong(service.getApplicationContext(), "LAST_TRIGGER_SENSOR", "LAST_TRIGGER_SENSOR", 0);
                    // The timestamp is written only when a toggle actually fires below, so a shake
                    // that toggles nothing does not start the one-second wait.
                    if (System.currentTimeMillis() > lastCall + 1000) {
                        Log.e("====shaked level", service.pitch + " do it!");

                        // Without overlay and write-settings permission the shake is ignored and
                        // no timestamp is written.
                        boolean enabled = MainActivity.hasOverlayAndWritePermission(service.getApplicationContext());
                        if (enabled) {

                            // Above both thresholds the toggle fires regardless of state; above
                            // only the on threshold it needs IS_SWITCHED other than 1; above only
                            // the off threshold it needs 1. For example, with on 20 and off 30, a
                            // score of 25 takes the on-only branch.
                            if (service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_ON")
                                    && service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_OFF")) {
                                NotificationIntentService.postSwitchToggle(service.getApplicationContext(), false);
                                MainActivity.putPrefLong(service.getApplicationContext(), "LAST_TRIGGER_SENSOR", "LAST_TRIGGER_SENSOR", System.currentTimeMillis());
                            } else if (service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_ON")) {
                                int switched = MainActivity.getPrefInt(service.getApplicationContext(), "IS_SWITCHED", "IS_SWITCHED", 1);
                                if (switched != 1) {
                                    NotificationIntentService.postSwitchToggle(service.getApplicationContext(), false);
                                    MainActivity.putPrefLong(service.getApplicationContext(), "LAST_TRIGGER_SENSOR", "LAST_TRIGGER_SENSOR", System.currentTimeMillis());
                                }
                            } else if (service.pitch > DimScreenService.getDimSpeed(service, "SHAKE_TURN_OFF")) {
                                int switched = MainActivity.getPrefInt(service.getApplicationContext(), "IS_SWITCHED", "IS_SWITCHED", 1);
                                if (switched == 1) {
                                    NotificationIntentService.postSwitchToggle(service.getApplicationContext(), false);
                                    MainActivity.putPrefLong(service.getApplicationContext(), "LAST_TRIGGER_SENSOR", "LAST_TRIGGER_SENSOR", System.currentTimeMillis());
                                }
                            }

                        }
                    } else {
                        Log.e("====shake level", service.pitch + " but waiting: ");
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
