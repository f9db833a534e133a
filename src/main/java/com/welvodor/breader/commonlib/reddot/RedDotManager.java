/*
 * Keeps the app's red-dot badges in sync by merging each server response into a JSON copy saved
 * under the preference key RED_DOT_KEY, and by posting each entry as a sticky EventBus event.
 * Child types 4-A and 4-B roll up into tab type 4, while 2, 3 and 5 act as their own parents. A
 * parent event is posted only when isCanRedPointDisplay says the child may show. A dot hidden
 * through setRedDotStatus stores today's date under its type, and this keeps it hidden until the
 * date changes. The singleton shares the cached response and one RedDotParentEvent field between
 * calls.
 */
package com.welvodor.breader.commonlib.reddot;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RedDotRequest;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.ConfigManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedDotManager {
    /**
     * Eagerly built singleton. setRedDotStatus and updateParentRedDotStatus also reach shared
     * state through it.
     */
    private static final RedDotManager instance = new RedDotManager();

    /**
     * Last non-null server response, kept so refreshRedDot() can merge it again without a new
     * request. It is null until initRedDot succeeds.
     */
    private RedDot mRedDot;

    /**
     * Receives the titles that isCanRedPointDisplay writes. doParentPointEvent swaps it
     * temporarily; for other callers a lazily created event stays here.
     */
    private RedDotParentEvent event;

    /**
     * Replaces the stored entry of the same type, or appends the entry, then posts it and rewrites
     * the whole stored RedDot. It runs once per merged entry, so the JSON is saved again each
     * time.
     */
    private void updateLocalRedDot(RedDot redDot, RedDotInfo redDotInfo){
        List<RedDotInfo> list = redDot.getRedDotInfoList();
        int size = list.size();
        // If the stored list is empty, the loop finds no match and the entry is appended below.

        int index = -1;
        for (int i = 0; i < size; i++) {
            String type = list.get(i).getType();
            String currentType = redDotInfo.getType();
            // An entry with a null or empty type never matches, so each such entry is appended as
            // a new one.
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(currentType)) {
                if (type.equals(currentType)) {
                    index = i;
                    break;
                }
            }
        }
        if (index > -1){
            list.set(index, redDotInfo);
        } else {
            list.add(redDotInfo);
        }
        publishRedDotEvent(redDotInfo);
        redDot.setRedDotInfoList(list);
        String jsonStr = AppGsonUtils.GsonString(redDot);
        PreferenceUtils.setPreferences("RED_DOT_KEY", jsonStr);
    }

    /**
     * Replays the stored entries when the request fails or the server sends an empty list. It does
     * nothing if nothing was stored.
     */
    private void refreshLocalRedDot(){
        String preferences = PreferenceUtils.getPreferences("RED_DOT_KEY");
        if (TextUtils.isEmpty(preferences)) return;
        RedDot locationRedDot = AppGsonUtils.GsonToBean(preferences, RedDot.class);
        publishRedDotList(locationRedDot);
    }

    /**
     * Posts only the five listed child and tab types. Type 4 and unknown types are skipped here,
     * although refreshRedDot still merges type 4.
     */
    private void publishRedDotList(RedDot redDot) {
        List<RedDotInfo> redDotInfoList = redDot.getRedDotInfoList();

        int size = redDotInfoList.size();
        if (size > 0) {
            for (int d = 0; d < size; d++) {
                RedDotInfo redDotInfo = redDotInfoList.get(d);
                String type = redDotInfo.getType();
                if (TextUtils.isEmpty(type)) continue;
                switch (type) {
                    case COIN_POCKET_POINT:
                    case COIN_INVATION_POINT:
                    case TAB_TASK_POINT:
                    case TAB_CLASSIFY_POINT:
                    case TAB_VIDEO_POINT:
                        publishRedDotEvent(redDotInfo);
                        break;
                }
            }
        }
    }

    private void publishRedDotEvent(RedDotInfo redDotInfo){
        // Posted before the type check, so an entry with an empty type still reaches subscribers.
        // EventBus keeps only the latest sticky event of each class, so a late subscriber sees
        // just the last posted entry.
        EventBus.getDefault().postSticky(redDotInfo);
        String type = redDotInfo.getType();
        RedDotParentEvent event = new RedDotParentEvent();
        if (TextUtils.isEmpty(type)) return;
        // Maps each child to its parent: 4-A and 4-B go to tab 4, and 2, 3 and 5 are their own
        // parents. Type 4 itself has no case and raises no parent event.
        switch (type) {
            case COIN_POCKET_POINT:
                event.setType(TAB_MINE_POINT);
                doParentPointEvent(redDotInfo, event);
                break;
            case COIN_INVATION_POINT:
                // When the config hides invitation codes, the invitation dot is dropped here and
                // never lights tab 4.
                if (ConfigManager.getInstance().isShowInvitationCode() == false) {
                    return;
                }
                event.setType(TAB_MINE_POINT);
                doParentPointEvent(redDotInfo, event);
                break;
            case TAB_TASK_POINT:
                event.setType(TAB_TASK_POINT);
                doParentPointEvent(redDotInfo, event);
                break;
            case TAB_CLASSIFY_POINT:
                event.setType(TAB_CLASSIFY_POINT);
                doParentPointEvent(redDotInfo, event);
                break;
            case TAB_VIDEO_POINT:
                event.setType(TAB_VIDEO_POINT);
                doParentPointEvent(redDotInfo, event);
                break;
        }
    }

    /**
     * Posts only a show event. A child that may not show posts no parentShow false, so clearing is
     * left to updateParentRedDotStatus.
     */
    private void doParentPointEvent(RedDotInfo redDotInfo, RedDotParentEvent event){
        // Swaps in the new event so isCanRedPointDisplay writes its title onto it. The shared
        // field is then restored, so later calls don't write into this event.
        RedDotParentEvent previous = this.event;
        this.event = event;
        boolean show = isCanRedPointDisplay(redDotInfo);
        this.event = previous;
        if(show){
            event.setParentShow(true);
            publishParentPointEvent(event);
        }
    }

    private void publishParentPointEvent(RedDotParentEvent event){
        EventBus.getDefault().postSticky(event);
    }

    public static final RedDotManager getInstance() {
        return instance;
    }

    /**
     * Type codes as sent by the server. Each code is also the preference key for that dot's
     * last-hidden date.
     */
    public static final String COIN_POCKET_POINT = "4-A";
    public static final String COIN_INVATION_POINT = "4-B";
    public static final String TAB_MINE_POINT = "4";
    public static final String TAB_TASK_POINT = "2";
    public static final String TAB_CLASSIFY_POINT = "3";
    public static final String TAB_VIDEO_POINT = "5";

    public static final int DEFAULT_VERSION = 0;

    /**
     * Requests dots newer than version. A null success result is ignored, and a failure shows the
     * stored copy instead.
     */
    public void initRedDot(Activity activity, int version) {
        new RedDotRequest(activity, version, new RequestCallback() {
            @Override
            public void success(Object object) {
                RedDot redDot = (RedDot) object;
                if (redDot != null) {
                    mRedDot = redDot;
                    //update redDot info
                    refreshRedDot(mRedDot);
                }
            }

            @Override
            public void fail(String msg) {
                //show local info
                refreshLocalRedDot();
            }
        });
    }

    public void refreshRedDot(){
        if (mRedDot == null) return;
        refreshRedDot(mRedDot);
    }

    /**
     * With stored data, only the listed types are merged and posted one by one, and an empty
     * server list replays the stored copy. With nothing stored, the response is posted and saved
     * whole.
     */
    private void refreshRedDot(RedDot redDot){
        String localRedDot = PreferenceUtils.getPreferences("RED_DOT_KEY");
        if (!TextUtils.isEmpty(localRedDot)){
            RedDot locationRedDot = AppGsonUtils.GsonToBean(localRedDot, RedDot.class);
            // The server's maxVersion reaches storage only through updateLocalRedDot, so it stays
            // unsaved if no entry has a listed type.
            locationRedDot.setMaxVersion(redDot.getMaxVersion());
            List<RedDotInfo> redDotInfoList = redDot.getRedDotInfoList();
            int size = redDotInfoList.size();
            if (size > 0) {
                for (int d = 0; d < size; d++) {
                    RedDotInfo redDotInfo = redDotInfoList.get(d);
                    String type = redDotInfo.getType();
                    if (TextUtils.isEmpty(type)) continue;
                    switch (type){
                        // Type 4 is merged and its RedDotInfo is posted, but publishRedDotEvent
                        // has no parent case for it.
                        case TAB_MINE_POINT:
                        case COIN_POCKET_POINT:
                        case COIN_INVATION_POINT:
                        case TAB_TASK_POINT:
                        case TAB_CLASSIFY_POINT:
                        case TAB_VIDEO_POINT:
                            updateLocalRedDot(locationRedDot, redDotInfo);
                            break;
                    }
                }
            } else {
                refreshLocalRedDot();
            }
        } else {
            // Unlike the merge path, this saves the whole response, including entries with
            // unlisted types.
            publishRedDotList(redDot);
            String jsonStr = AppGsonUtils.GsonString(redDot);
            PreferenceUtils.setPreferences("RED_DOT_KEY", jsonStr);
        }
    }

    public void resetRedDot(final Activity activity) {
    }

    /**
     * Reads the stored maxVersion to send with the next request. Zero or negative values fall back
     * to DEFAULT_VERSION: for example, stored -3 gives 0 and stored 7 gives 7.
     */
    public int getCurrentVersion(){
        String preferences = PreferenceUtils.getPreferences("RED_DOT_KEY");
        RedDot redDot = AppGsonUtils.GsonToBean(preferences, RedDot.class);
        int version = DEFAULT_VERSION;
        if (redDot != null) {
            version = redDot.getMaxVersion();
            if (version <= 0) {
                version = DEFAULT_VERSION;
            }
        }
        return version;
    }

    /**
     * Returns the first stored entry whose type equals the argument, parsing the JSON again on
     * each call. It returns null when nothing is stored or nothing matches.
     */
    public RedDotInfo getRedDotInfoByType(String type){
        String redDotMessage = PreferenceUtils.getPreferences("RED_DOT_KEY");
        if (TextUtils.isEmpty(redDotMessage)) return null;
        RedDot redDot = AppGsonUtils.GsonToBean(redDotMessage, RedDot.class);
        if (redDot != null) {
            List<RedDotInfo> redDotInfos = redDot.getRedDotInfoList();
            int size = redDotInfos.size();
            if (size > 0) {
                for (int d = 0; d < size; d++) {
                    // TextUtils.equals treats two nulls as equal, so a null argument matches an
                    // entry that has no type.
                    if (TextUtils.equals(redDotInfos.get(d).getType(), type)) {
                        return redDotInfos.get(d);
                    }
                }
            }
        }
        return null;
    }

    /**
     * The key holds the date the dot was last hidden. Returns true if it was never hidden or was
     * hidden on a date other than today's AppCommonUtils.getCurrentDate().
     */
    public boolean isPointCouldShow(String key) {
        boolean bPointShow = true;
        String lastDate = PreferenceUtils.getPreferences(key);
        if (TextUtils.isEmpty(lastDate)) {
            bPointShow = true;
        } else {
            String currentDate = AppCommonUtils.getCurrentDate();
            bPointShow = !currentDate.equals(lastDate);
        }
        return bPointShow;
    }

    /**
     * Stores today's date under the key, which makes isPointCouldShow return false for that key
     * until the date changes.
     */
    public void setPointState(String key, boolean bPointHasShow){
        String currentDate = AppCommonUtils.getCurrentDate();
        PreferenceUtils.setPreferences(key, currentDate);
    }

    /**
     * A dot may show only if it is non-null, has status 1, has an endTime still in the future and
     * has not been hidden today. startTime is not read. When everyDayShow is not 1, the method
     * also sets the title on the shared event field.
     */
    public boolean isCanRedPointDisplay(RedDotInfo redDotInfo) {
        boolean bPointShow = false;
        if (redDotInfo == null){
            return bPointShow;
        }
        if (event == null){
            event = new RedDotParentEvent();
        }

        int everyDayShow = redDotInfo.getEveryDayShow();
        int status = redDotInfo.getStatus();
        String activityType = redDotInfo.getType();

        if (status == 1) {
            long expire = redDotInfo.getEndTime() - AppCommonUtils.getCurrentTimeMillis();
            boolean pointCouldShow = isPointCouldShow(activityType);
            if (expire > 0) {
                // With everyDayShow 1, only the hidden-today check applies and the event title is
                // left unchanged.
                if (everyDayShow == 1) {
                    if (pointCouldShow == false) {
                        return bPointShow;
                    }
                } else {
                    long titleExpireTime = redDotInfo.getTitleExpireTime() - AppCommonUtils.getCurrentTimeMillis();
                    // Example: with a title set but titleExpireTime already past, this branch
                    // fails and the event title is cleared to an empty string.
                    if (!TextUtils.isEmpty(redDotInfo.getTitle()) && titleExpireTime > 0) {
                        if (pointCouldShow == false) {
                            return bPointShow;
                        }
                        event.setTitle(redDotInfo.getTitle());
                    } else {
                        if (pointCouldShow == false) {
                            return bPointShow;
                        }
                        event.setTitle("");
                    }
                }
                bPointShow = true;
            }
        }

        return bPointShow;
    }

    /**
     * Acts only if the view is currently shown, so calling it on a hidden view leaves the stored
     * date unchanged.
     */
    public void setRedDotStatus(View redDotView, String redDotType){
        if (redDotView.isShown()){
            getInstance().setPointState(redDotType, true);
            redDotView.setVisibility(View.GONE);
        }
    }

    public void updateParentRedDotStatus(){
        RedDotParentEvent parentEvent = new RedDotParentEvent();
        parentEvent.setType(RedDotManager.TAB_MINE_POINT);

        RedDotInfo defaultRedInfo = RedDotManager.getInstance().getRedDotInfoByType(RedDotManager.COIN_POCKET_POINT);
        RedDotInfo invationRedInfo = RedDotManager.getInstance().getRedDotInfoByType(RedDotManager.COIN_INVATION_POINT);
        // Posts nothing unless both child entries are stored, so an earlier sticky parent event
        // stays in place.
        if (defaultRedInfo == null || invationRedInfo == null)return;
        // && binds tighter than ||, so the pocket dot alone lights tab 4, while the invitation dot
        // counts only when invitation codes are enabled. If the pocket dot can show, the
        // invitation dot is not checked. Titles go to the shared event field, not to parentEvent.
        if (isCanRedPointDisplay(defaultRedInfo) || isCanRedPointDisplay(invationRedInfo) && ConfigManager.getInstance().isShowInvitationCode()) {
            parentEvent.setParentShow(true);
        } else {
            parentEvent.setParentShow(false);
        }
        // Unlike doParentPointEvent, this also posts false, so it can turn the tab 4 dot off.
        EventBus.getDefault().postSticky(parentEvent);
    }

}
