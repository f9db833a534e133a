/*
 * Collects the URLs of shared links that friends clicked and, when polled, reports them in one
 * centered toast with the reward before emptying the list. The list is static and shared by every
 * caller; after release sets it to null, the next pullCustomData only recreates an empty list and
 * drops that URL.
 */
package com.welvodor.breader.commonlib.external;

import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.util.ArrayList;
import java.util.List;

public class ShareClickManager {
    private static ShareClickManager sInstance;
    private static List<String> pendingShares = new ArrayList<>();


    public static ShareClickManager getInstance(){
        if(sInstance == null){
            synchronized (ShareClickManager.class){
                if(sInstance == null){
                    sInstance = new ShareClickManager();
                }
            }
        }
        return sInstance;
    }

    public void pollIntervalPushData(){
        if(pendingShares == null || pendingShares.size() == 0){
            return;
        }
        int cts = pendingShares.size();
        // The reward is the configured per-share amount times the pending count, e.g. 3 clicks at
        // 10 each shows 30.
        String message =  "恭喜您," + cts + "位好友点击了您分享的链接，入账" + AppStaticConfigManager.getInstance().getLuckyPrizeBookSharePerCount()*cts + "红包～";
        ToolsToast.showCenterToast(message);
        pendingShares.clear();
    }
    public void pullCustomData(String url){
        if(pendingShares == null){
            pendingShares = new ArrayList<>();
            return;
        }
        pendingShares.add(url);
    }

    public void release(){
        if(pendingShares != null){
            pendingShares.clear();
        }
        pendingShares = null;
    }
}
