/*
 * Decides whether a cached native ad should be removed because its title or description contains a
 * configured block keyword. checkAdContainsKeyWord first asks supportAdPositionShield whether the
 * ad's position takes part in shielding. It then joins the description and title and tests the
 * allow list before the block list, so an allow-list match always keeps the ad. The position list
 * and both keyword lists are read from AdStaticConfigManager on each call. A match on either list
 * is reported as an analytics event with the position, code id, advertiser id and matched word.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 用于广告屏蔽，广告内容含有指定关键字，则移除该广告
public class AdKeywordFilter {
    /**
     * Sends the block-list event; returns without reporting when the ad or its position config is
     * absent.
     */
    private static void reportBlackKeyWord(CachedNativeAd ad, String blackKeyWord, String adContentList) {
        if (ad == null) {
            return;
        }
        AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
        if (adPosItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(8);
        map.put("adPosition", String.valueOf(adPosItem.adPosLocal));
        map.put("adCodeId", adPosItem.adCodeId);
        map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        // Joins code id, matched word and ad text with underscores, e.g. code id "c1", word "loan"
        // and text "d_t" give "c1_loan_d_t".
        map.put("unionInfo", adPosItem.adCodeId + "_" + blackKeyWord + "_" + adContentList);
        EventReporter.onEvent(AppContextHolder.globalContext, "REMOVE_AD_CONTAION_KEY_WORD", map);
    }

    /**
     * Same payload as reportBlackKeyWord, sent under the allow-list event name instead.
     */
    private static void reportWhiteKeyWord(CachedNativeAd ad, String whiteKeyWord, String adContentList) {
        if (ad == null) {
            return;
        }
        AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
        if (adPosItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(8);
        map.put("adPosition", String.valueOf(adPosItem.adPosLocal));
        map.put("adCodeId", adPosItem.adCodeId);
        map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
        map.put("unionInfo", adPosItem.adCodeId + "_" + whiteKeyWord + "_" + adContentList);
        EventReporter.onEvent(AppContextHolder.globalContext, "WHITE_AD_KEY_WORD", map);
    }

    public static boolean checkAdContainsKeyWord(CachedNativeAd ad) {
        if (ad == null) {
            return false;
        }

        if (!supportAdPositionShield(ad)) {
            return false;
        }

        String adDesc = ad.mDesc;
        String adTitle = ad.mTitle;
        if (TextUtils.isEmpty(adDesc) && TextUtils.isEmpty(adTitle)) {
            return false;
        }

        // Only one of the two fields can be empty here, since both being empty returned above;
        // e.g. desc "Fast cash" and title "Apply" give "Fast cash_Apply".
        String adContent = adDesc + "_" + adTitle;
        List<String> blackKeyWordList = AdStaticConfigManager.getInstance().getBlackAdKeyWordList();
        // With no block keywords nothing can be removed, so the allow list is not even read.
        if (blackKeyWordList == null || blackKeyWordList.isEmpty()) {
            return false;
        }

        List<String> whiteKeyWordList = AdStaticConfigManager.getInstance().getWhiteAdKeyWordList();
        if (whiteKeyWordList != null && !whiteKeyWordList.isEmpty()) {
            // The first allow-list hit ends the check with false, and the block keywords are never
            // examined.
            for (String whiteKeyWord : whiteKeyWordList) {
                if (adContent.contains(whiteKeyWord)) {
                    reportWhiteKeyWord(ad, whiteKeyWord, adContent);
                    return false;
                }
            }
        }

        // Returns true on the first block-list hit, so list order decides which keyword gets
        // reported.
        for (String blackKeyWord : blackKeyWordList) {
            if (adContent.contains(blackKeyWord)) {
                reportBlackKeyWord(ad, blackKeyWord, adContent);
                return true;
            }
        }
        return false;
    }

    // 判断该广告位是否支持屏蔽,支持则返回true,否则返false
    public static boolean supportAdPositionShield(@NonNull CachedNativeAd ad) {
        // A missing position config or an empty position list disables shielding; a 0 entry in the
        // list enables every position.
        AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
        if (adPosItem == null) {
            return false;
        }
        List<Integer> supportShieldAdPosList = AdStaticConfigManager.getInstance().getSupportShieldAdPosList();
        if (supportShieldAdPosList == null || supportShieldAdPosList.isEmpty()) {
            return false;
        }
        if (supportShieldAdPosList.contains(0)) {
            return true;
        }
        int adPositionLocal = adPosItem.adPosLocal;
        for (Integer adPos : supportShieldAdPosList) {
            // The Integer is unboxed for this comparison, so values compare numerically rather
            // than by reference.
            if (adPos == adPositionLocal) {
                return true;
            }
        }
        return false;
    }
}
