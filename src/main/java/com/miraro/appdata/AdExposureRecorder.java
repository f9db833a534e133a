/*
 * Collects ad positions that have been shown and hands them out as a JSON array string. Callers
 * record items one at a time through the shared instance. Each serialization empties the set
 * whether or not it produced output, so a recorded item is reported by at most one call.
 */
package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdExposureRecorder {
    private static AdExposureRecorder instance;
    private  Set<AdConfigModel.AdPosItem> exposuredAds = new HashSet<AdConfigModel.AdPosItem>();
    private AdExposureRecorder(){}


    /**
     * Creates the single instance lazily. It checks again inside the class lock so that two first
     * callers do not both construct one.
     */
    public static AdExposureRecorder getInstance() {
        if (instance == null) {
            synchronized (AdExposureRecorder.class) {
                if (instance == null) {
                    instance = new AdExposureRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Null items are dropped. Because the set is a HashSet, whether a repeated item is stored
     * twice depends on the item's own equality.
     */
    public void recordExposuredAd(AdConfigModel.AdPosItem adPosItem) {
        if(adPosItem == null){
            return;
        }
        exposuredAds.add(adPosItem);
    }

    /**
     * Returns null when nothing was recorded or when building the JSON threw. Otherwise each item
     * becomes an object with advertiserId, adCodeId, adPos and adOffsetByClient, where adPos comes
     * from adPosLocal.
     */
    @Nullable
    public String serialExposuredAd() {
        String exposuredData = null;
        try {
            if(!exposuredAds.isEmpty()) {
                JSONArray adsArray = new JSONArray();
                for (AdConfigModel.AdPosItem adPosItem : exposuredAds) {
                    JSONObject adObject = new JSONObject();

                    adObject.put("advertiserId", adPosItem.advertiserId);
                    adObject.put("adCodeId", adPosItem.adCodeId);
                    adObject.put("adPos", adPosItem.adPosLocal);
                    adObject.put("adOffsetByClient", adPosItem.adOffsetByClient);

                    adsArray.put(adObject);
                }
                exposuredData = adsArray.toString();
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        // The set is cleared after the try, so recorded items are discarded even when
        // serialization failed.
        exposuredAds.clear();

        return exposuredData;
    }
}
