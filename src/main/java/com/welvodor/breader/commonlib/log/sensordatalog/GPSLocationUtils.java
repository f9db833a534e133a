/*
 * Reads the device's last known position from LocationManager without subscribing to updates.
 * getLocation tries the GPS provider's cached fix when GPS is enabled, and falls back to the
 * network provider when GPS is off or its fix is null. requestLocation puts a permission check and
 * a provider-enabled check in front of getLocation. Each method catches any Throwable, reports it
 * through BKSensorDataApi.sendException and returns null or false, so callers only have to handle
 * those results.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.utils.ToolsPermission;

/**
 * 获取定位信息的工具类
 */
public class GPSLocationUtils {
	private final String TAG = "GPSLocationUtils:";

	/**
	 * 通过网络获取位置
	 */
	@SuppressLint("MissingPermission")
	private Location getLocationByNetwork(Activity context) {

		Location location = null;

		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// With the network provider disabled no lookup is made and null is returned.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Throwable e) {
			BKSensorDataApi.sendException(e, "getLocationByNetwork");
		}

		return location;
	}

    /**
     * 是否允许获取位置
     */
    private boolean isLocationProviderEnabled(Context context) {

        try {
            LocationManager locMan = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

            // No location service means no provider can be used, so the answer is false.
            if(locMan == null) {
                return false;
            }

            // True when either of the two providers getLocation may read is enabled.
            return locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Throwable e) {
            e.printStackTrace();
			BKSensorDataApi.sendException(e, "isLocationProviderEnabled");
        }

        return false;
    }

	/**
	 * 获取位置信息
	 * 参数：
     *   context: 上下文对象
	 * 返回类型：
	 *   Location: GPS位置
	 */
	@SuppressLint("MissingPermission")
	public Location getLocation(Activity context) {
		
		if (context == null) return null;

		try {
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

			if(locationManager == null) return null;
			Location location = null;
			
			boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			String provider;
			// GPS is preferred; the network fix is only a fallback.
			if (isGpsEnabled) {
				provider = LocationManager.GPS_PROVIDER;
				location = locationManager.getLastKnownLocation(provider);
				
				// GPS can be enabled yet have no cached fix, for example right after boot, so the
				// network provider is asked next.
				if(location == null) {
					location = getLocationByNetwork(context);
				}
			} else {
				location = getLocationByNetwork(context);
			}
			
			return location;
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage());
            BKSensorDataApi.sendException(e, "GPSLocationUtil.getLocation");
		}
			
		return null;
	}

    /**
     * 请求获取位置信息，最后一次位置
     * 该方法会判断定位权限
     *
     * @param activity: 上下文对象
     */
    @Nullable
    public Location requestLocation(Activity activity) {

        if (activity == null) {
            return  null;
        }

        try {

            // needGranted true means the location permission is still missing; getLocation itself
            // does no permission check, so this method is the one that checks before reading.
            boolean needGranted = ToolsPermission.checkPermissionsNeedGranted(activity, ToolsPermission.GEO_PERMISSION);
            if(needGranted) return null;

            // With both providers off, getLocation is not called at all.
            boolean isLocationEnable = isLocationProviderEnabled(activity);
            if(!isLocationEnable) return null;

            Location location = getLocation(activity);
            if(location == null) {
                return  null;
            }
            return location;
        } catch (Throwable e) {
            e.printStackTrace();
            BKSensorDataApi.sendException(e, "requestLocation");
        }

        return null;
    }

}
