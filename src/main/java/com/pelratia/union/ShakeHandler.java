package com.pelratia.union;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.qiji.tool.AndroidCallbackUnity;

/**
 * Tells the game when the device is shaken. While it listens, every accelerometer reading that
 * passes the threshold (in m/s^2) on any axis sends FnSdkUnityFunction.DoShakeSuc. Gravity alone
 * reads about 9.8 on one axis, so a threshold above that counts only real shakes.
 */
public class ShakeHandler implements SensorEventListener {

    private final SensorManager sensorManager;
    private float threshold;

    public ShakeHandler(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    public void OnResume(float threshold) {
        this.threshold = threshold;
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void OnStop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            if (Math.abs(event.values[i]) > threshold) {
                AndroidCallbackUnity.Callback(FnSdkUnityFunction.DoShakeSuc, "");
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
