/*
 * Keeps one shared copy of the common log data used for event reporting. It holds a copy read from
 * the disk cache and the latest copy fetched from the server. It also holds a per-process lifetime
 * id, a server-minus-local clock offset and the GPS coordinates handed to BKSensorDataApi.
 * fetchCommonData loads the disk copy once and applies it, then starts a CommonDataRequest; its
 * success callback stores and caches the response and applies it again. getCommonData prefers the
 * fetched copy, so callers see cached values until a request succeeds. isLoading stops overlapping
 * fetches, and hasFetchedLocation limits the location lookup to one attempt.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import android.app.Activity;
import android.location.Location;

import androidx.annotation.Nullable;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.CommonDataRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.CommonLogData;

public class CommonDataCenter {
    /**
     * volatile pairs with the double-checked lock in getInstance, so another thread never sees a
     * partly built instance.
     */
    private static volatile CommonDataCenter instance = null;
    private String lifeTimeId;
    /**
     * Server time minus local time in milliseconds; stays 0 until data whose serverTime is at
     * least 1 has been applied.
     */
    private long timeOffset = 0L;
    private double latitude = 0;
    private double longitude = 0;
    private boolean hasFetchedLocation = false;
    /**
     * True while a request started by fetchCommonData is in flight; both callbacks reset it.
     */
    private boolean isLoading = false;
    private CommonLogData commonLogData;
    private int haveDisplayedNormalPrize;
    /**
     * Read from the cache file only while still null; readCache zeroes its serverTime, so this
     * copy can supply the prize flag but never the clock offset.
     */
    private CommonLogData diskCommonLogData;

    private CommonDataCenter() {
    }

    public static CommonDataCenter getInstance() {
        if (instance == null) {
            synchronized (CommonDataCenter.class) {
                if (instance == null) {
                    instance = new CommonDataCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Applies whichever copy getCommonData returns: copies the prize flag and, when that copy
     * carries a server time, recomputes timeOffset.
     */
    private void setupDataFromServer() {
        if (!BKEventSwitcher.enableEvent()) return;
        CommonLogData commonLogData = getCommonData();
        if (commonLogData == null) return;

        haveDisplayedNormalPrize = commonLogData.haveDisplayedNormalPrize;

        // A serverTime below 1, as on every disk copy, leaves the previous offset in place.
        if (commonLogData.serverTime < 1L) return;

        long curLocalTime = System.currentTimeMillis();
        // Example: serverTime 1,700,000,000,500 against a local 1,700,000,000,000 gives 500, which
        // currentServerTimeMillis then adds to the local clock.
        timeOffset = commonLogData.serverTime - curLocalTime;
    }

    public long currentServerTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    public void fetchCommonData() {
        if (!BKEventSwitcher.enableEvent()) return;

        if (!UserManager.getInstance().hasUserAgreedLicense()) {
            return;
        }

        // Runs before the isLoading check, so even a call that starts no request makes sure the
        // lifetime id exists.
        CommonDataCenter.getInstance().generateLifeTimeID();
        if (isLoading) {
            return;
        }

        if (diskCommonLogData == null) {
            diskCommonLogData = CommonLogData.readCache();
        }
        // Applies cached data before the request, so the prize flag is available while the request
        // is pending or if it fails.
        setupDataFromServer();

        UserManager.getInstance().updateLogUserId();

        // Set before the request is created; fail and success both clear it, including for a
        // response that is not a CommonLogData.
        isLoading = true;
        new CommonDataRequest(null, new RequestCallback() {

            @Override
            public void fail(String msg) {
                isLoading = false;
            }

            @Override
            public void success(Object data) {
                isLoading = false;
                if (data != null && data instanceof CommonLogData) {
                    commonLogData = (CommonLogData) data;
                    commonLogData.saveToCache();
                    UserManager.getInstance().updateLogUserId();
                    // The fresh copy now wins in getCommonData, so its serverTime sets the offset.
                    setupDataFromServer();
                }
            }
        });
    }

    public void fetchCommonDataIfEmpty() {
        // Only the server copy counts here; a disk copy alone still triggers a fetch.
        if (commonLogData == null) {
            fetchCommonData();
        }
    }

    /**
     * Unlike fetchCommonData it skips the event switch, the license check and the isLoading guard,
     * and leaves isLoading untouched.
     */
    public void forceFetchCommonData() {
        new CommonDataRequest(null, new RequestCallback() {
            @Override
            public void success(Object data) {
                if (data != null && data instanceof CommonLogData) {
                    commonLogData = (CommonLogData) data;
                    commonLogData.saveToCache();
                    UserManager.getInstance().updateLogUserId();
                    setupDataFromServer();
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    public void generateLifeTimeID() {
        // Set once per instance, so the same id is returned for the rest of the process.
        if (lifeTimeId != null) return;
        lifeTimeId = AppCommonUtils.getUuid();
    }


    @Nullable
    public CommonLogData getCommonData() {
        if (commonLogData != null) {
            return commonLogData;
        } else {
            return diskCommonLogData;
        }
    }

    public String getLifeTimeId() {
        return lifeTimeId;
    }

    public boolean hasUserDisplayedNormalPrize() {
        // Any value other than 1, including the default 0 before data is applied, counts as not
        // displayed.
        return haveDisplayedNormalPrize == 1;
    }

    /**
     * 请求定位信息，每次冷启动一次请求
     */
    public void requestLocation(Activity activity) {
        if (!BKEventSwitcher.enableGPSLocation()) return;

        if (hasFetchedLocation) return;

        // A null activity returns before the flag is set, so a later call with an activity can
        // still try.
        if (activity == null) return;

        // Marked before the lookup, so a null location is not retried.
        hasFetchedLocation = true;

        GPSLocationUtils locationUtils = new GPSLocationUtils();
        Location location = locationUtils.getLocation(activity);
        if (location == null) {
            // On a null location, latitude and longitude keep their previous values here and only
            // BKSensorDataApi is told to clear.
            BKSensorDataApi.clearGPSLocation();
            return;
        }

        latitude = location.getLatitude();
        longitude = location.getLongitude();
        BKSensorDataApi.setGPSLocation(latitude, longitude);
    }
}
