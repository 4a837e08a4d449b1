package com.pelratia.union;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.qiji.tool.AndroidCallbackUnity;

/**
 * Tells the game where the device is. Register asks Android for position updates from GPS, or
 * else from the network, and each position sends FnSdkUnityFunction.DoPositionSuc as
 * "latitude|longitude". With neither provider enabled, or without the location permission, it
 * sends DoPositionFail. CancelRegister stops the updates.
 */
public class RadarHandler implements LocationListener {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;

    public RadarHandler(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public void Register() {
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    // The main looper delivers the updates, whichever thread the game calls from.
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    return;
                }
            }
        } catch (SecurityException e) {
            Log.w("RadarHandler", "no location permission: " + e.getMessage());
        }
        AndroidCallbackUnity.Callback(FnSdkUnityFunction.DoPositionFail, "");
    }

    public void CancelRegister() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        AndroidCallbackUnity.Callback(FnSdkUnityFunction.DoPositionSuc,
                location.getLatitude() + "|" + location.getLongitude());
    }

    // Older Android versions call these three without a default body.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
