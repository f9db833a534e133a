/*
 * Keeps a process-wide singleton that takes one snapshot of the device's most accurate last-known
 * location when it is created. It needs fine or coarse location permission; without it, or without
 * any provider fix, location stays null. The context from the first getInstance call is kept for
 * the instance's lifetime, and contexts passed later are ignored.
 */
package com.zenlalio.appdata.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils {
    private static volatile LocationUtils instance;
    private Context context;
    public Location location;

    /**
     * 单例模式
     */
    public static LocationUtils getInstance(Context context) {
        // Double-checked locking on the volatile field ensures that only one instance is created
        // even when several threads race on the first call.
        if(instance == null){
            synchronized (LocationUtils.class){
                if(instance == null){
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    private LocationUtils(Context context) {
        this.context = context;
        updateLocation();
    }

    /**
     * Runs once, from the constructor, so location is never refreshed afterwards. It queries only
     * enabled providers.
     */
    private void updateLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AppDataLog.logError(TAG, "permission deny : ACCESS_FINE_LOCATION && ACCESS_COARSE_LOCATION");
            return;
        }
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location tmpLocation = locationManager.getLastKnownLocation(provider);
            if (tmpLocation == null) {
                AppDataLog.debug(TAG, "location is null");
                continue;
            }
            // getAccuracy is a radius in metres, so a smaller value wins. Fixes of 30 m and 10 m
            // keep the 10 m one.
            if (bestLocation == null || tmpLocation.getAccuracy() < bestLocation.getAccuracy()) {
                AppDataLog.debug(TAG, "assign location");
                bestLocation = tmpLocation;
            }
        }
        if (bestLocation != null) {

            this.location = bestLocation;
            AppDataLog.debug(TAG, "纬度：" + bestLocation.getLatitude() + "经度：" + bestLocation.getLongitude());
        }
        else AppDataLog.debug(TAG, "setLocation null");
    }
    private static final String TAG = "LocationUtils";
}
