/*
 * Holds two sets of remote settings, an app configuration and a task configuration, and answers
 * feature switches, URLs, counts and timings from them for the rest of the app. init starts two
 * independent network requests. Their callbacks fill the two fields, save a task host into
 * preferences and announce arrival over EventBus. Until a callback has filled a field, or cached
 * JSON has been loaded, every getter returns a fixed fallback value instead. The lucky-prize quit
 * counter and the user group live in preferences rather than in either configuration, so they
 * persist across app restarts.
 */
package com.welvodor.breader.commonlib.external;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppConfigRequest;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.TaskConfigRequest;
import com.welvodor.breader.commonlib.bus.AppConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.RedPacketCodeEvent;
import com.welvodor.breader.commonlib.bus.TaskConfigArrivedEvent;
import com.welvodor.breader.commonlib.bus.TaskConfigReady;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.TaskConfigModel;

import org.greenrobot.eventbus.EventBus;

public class ConfigManager {

    /**
     * Created lazily by getInstance and shared by all callers for the life of the process.
     */
    private static ConfigManager instance = null;
    /**
     * Stays null until AppConfigRequest succeeds or loadCachedConfig parses cached JSON, which is
     * why every reader checks it for null first.
     */
    private AppConfigInfo appConfigInfo;
    /**
     * Assigned only in the TaskConfigRequest success callback, and a null payload there sets it
     * back to null.
     */
    private TaskConfigModel taskConfig;
    /**
     * Preference key holding the app configuration as JSON; loadCachedConfig parses the string
     * stored under it.
     */
    public static final String KEY_APP_CONFIG = "key_app_config";

    private ConfigManager() {

    }

    /**
     * The second null check inside the lock means two threads racing on the first call still end
     * up sharing one instance.
     */
    public static ConfigManager getInstance(){
        if(instance == null){
            synchronized (ConfigManager.class){
                if(instance == null){
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 增加幸运奖励弹窗等级
     */
    public void addWeightForLuckyPrizeLevel(){
        // Counts quits persistently; getLuckyPrizeLevel compares this count with the server
        // threshold, and resetWeightForLuckyPrizeLevel sets it back to zero.
        int times = PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_QUIT_TIMES", 0);
        PreferenceUtils.setPreferences("KEY_LUCKY_PRIZE_QUIT_TIMES", times + 1);
    }

    /**
     * 是否启用激励视频
     */
    public boolean enableReward(int videoType){
        // Type 11 is switched by the server flag only when config is present: -1 disables it and
        // any other value enables it. Without config, type 11 falls through to the list below,
        // which does not contain it, so it returns true.
        if(videoType == 11 && appConfigInfo != null){
            if(appConfigInfo.videoRewardEnable == -1){
                return false;
            }else{
                return true;
            }
        }else{
            // Any type in this list returns false, and every other type returns true.
            return !(videoType == 43 || videoType == 44 || videoType == 125 || videoType == 127
                    || videoType == 145 || videoType == 127 || videoType == 144 || videoType == 143
                    || videoType == 168 || videoType == 169 || videoType == 170 || videoType == 171
                    || videoType == 172 || videoType == 177 || videoType == 179 || videoType == 178
                    || videoType == 180 || videoType == 225 || videoType == 226 || videoType == 230
                    || videoType == 232 || videoType == 237 || videoType == 295);
        }
    }

    public AppConfigInfo.AdUserGroupInfo getAdInfo() {
        if (appConfigInfo == null) {
            return null;
        }
        return appConfigInfo.adUserGroupInfo;
    }

    public AppConfigInfo getAppConfigInfo(){
        return appConfigInfo;
    }

    public String getBbsUrl() {
        if (appConfigInfo != null) {
            return appConfigInfo.getBbsUrl();
        }
        return "";
    }

    public String getBookEndUrl() {
        if (appConfigInfo != null) {
            return appConfigInfo.endInfoUrl;
        }
        return null;
    }

    /**
     * 获取章节末尾视频奖励的金币数量
     */
    public int getChapterEndVideoCoinCount(){
        // Uses the server amount only when it is positive; if config is absent or the amount is 0
        // or negative, the result is 100.
        if(appConfigInfo!=null && appConfigInfo.playedVideoRewardCoin > 0){
            return appConfigInfo.playedVideoRewardCoin;
        }
        return 100;
    }

    /**
     * 获取章节末尾视频奖励的金币展示数量
     */
    public String getChapterEndVideoCoinQuantity() {
        return "" + getChapterEndVideoCoinCount();
    }

    public String getChapterPrizeCoinQuantity() {
        // Falls back to "20" when config, the prize info or its coinQuantity is null or empty.
        if (appConfigInfo != null && appConfigInfo.getChapterPrizeInfo() != null
                && !TextUtils.isEmpty(appConfigInfo.getChapterPrizeInfo().coinQuantity)) {
            return appConfigInfo.getChapterPrizeInfo().coinQuantity;
        } else {
            return "20";
        }
    }

    public AppConfigInfo.ChapterPrizeInfo getChapterPrizeInfo() {
        if (appConfigInfo != null) {
            return appConfigInfo.chapterPrizeInfo;
        }
        return null;
    }

    public String getCloseBbsUrl() {
        if (appConfigInfo != null) {
            return appConfigInfo.getBbsCloseUrl();
        }
        return "";
    }

    public AppConfigInfo.DlAdInfo getDlAdInfo() {
        if (appConfigInfo != null) {
            return appConfigInfo.dlAdInfo;
        }
        return null;
    }

    /**
     * 获取邀请地址
     */
    public String getInviteUrl() {
        if (taskConfig != null && !TextUtils.isEmpty(taskConfig.invite_url)) {
            return taskConfig.invite_url;
        }
        return "";
    }

    /**
     * 获取幸运奖励等级
     */
    public int getLuckyPrizeLevel(){
        if(appConfigInfo == null){
            return 0;
        }
        // Example: with a threshold of 3, a count of 3 gives level 1 and a count of 2 gives 0. A
        // threshold of 0 or below makes every count give 1.
        int threshold = appConfigInfo.luckPrizeBackOutTimesLimit;
        int times = PreferenceUtils.getPreferences("KEY_LUCKY_PRIZE_QUIT_TIMES", 0);
        return times >= threshold ? 1 : 0;
    }

    /**
     * 获得幸运奖励点击跳转时间（毫秒）
     */
    public int getLuckyTimeDown(){
        if(appConfigInfo == null){
            return 5000;
        }
        int time = appConfigInfo.getLuckPrizeClickCountdown();
        // Converts seconds to milliseconds, so 3 becomes 3000 and 0 becomes 0. Any value of -1 or
        // below gives the 5000 ms default.
        if( time > -1){
            return time * 1000;
        }
        return 5000;
    }

    /**
     * 视频下一集的按钮隐藏时间
     */
    public int getNextVideoBtnHideTime() {
        if (appConfigInfo == null) {
            return 0;
        }
        return appConfigInfo.nextVideoBtnHideTime;
    }

    /**
     * 视频下一集的按钮出现时间
     */
    public int getNextVideoBtnShowTime() {
        if (appConfigInfo == null) {
            return 0;
        }
        return appConfigInfo.nextVideoBtnShowTime;
    }

    public AppConfigInfo.OpAdInfo getOpAdInfo() {
        if (appConfigInfo == null) {
            return null;
        }
        return appConfigInfo.opAdInfo;
    }

    public String getPhoneNumber() {
        // Falls back to a fixed placeholder number when config is absent or the phone field is
        // empty; getQQNumber and getWechatServiceName follow the same pattern.
        if (appConfigInfo != null && !TextUtils.isEmpty(appConfigInfo.getServicePhone())) {
            return appConfigInfo.getServicePhone();
        } else {
            return "13800000000";
        }
    }

    public String getQQNumber() {
        if (appConfigInfo != null && !TextUtils.isEmpty(appConfigInfo.getQQNumber())) {
            return appConfigInfo.getQQNumber();
        } else {
            return "100000000";
        }
    }

    public String getRechargeCenter() {
        if (appConfigInfo != null) {
            return appConfigInfo.getRechargeCenter();
        }
        return null;
    }

    public String getRechargeUrl() {
        if (appConfigInfo != null) {
            return appConfigInfo.getRechargeUrl();
        }
        return "";
    }

    /**
     * 获取红包码页面地址
     */
    public String getRedPacketUrl() {
        if (taskConfig != null && !TextUtils.isEmpty(taskConfig.bind_url)) {
            return taskConfig.bind_url;
        }
        return "";
    }

    /**
     * 获取分享地址
     */
    public String getShareUrl() {
        if (taskConfig != null && !TextUtils.isEmpty(taskConfig.share_url)) {
            return taskConfig.share_url;
        }
        return "";
    }

    public String getTaskUrl(){
        // Unlike the other task URL getters, this returns the field as it is, so it can be null or
        // empty even when task config is present.
        return  taskConfig == null ? "" : taskConfig.task_url;
    }


    public int getUserGroupType() {
        // Defaults to 1 when nothing has been stored; setUnLimitedGroup writes this value, and
        // isUnlimitedGroup treats 0 as unlimited.
        return PreferenceUtils.getPreferences("USER_GROUP", 1);
    }


    /**
     * 获取用户范围表示
     */
    public int getUserRangeId(){
        if(appConfigInfo == null){
            // -1 means the range is unknown, either because config is absent or because it carries
            // no red packet info.
            return -1;
        }
        AppConfigInfo.RedPacketInfo info = appConfigInfo.redPacketPrizeInfo;
        if(info == null){
            return -1;
        }
        return info.coinRangeId;
    }

    public AppConfigInfo.VideoDialogInfo getVideoDialogInfo() {
        if (appConfigInfo == null) {
            return null;
        }
        return appConfigInfo.videoDialogInfo;
    }

    /**
     * 获取钱包地址
     */
    public String getWalletUrl() {
        if (taskConfig != null && !TextUtils.isEmpty(taskConfig.wallet_url)) {
            return taskConfig.wallet_url;
        }
        return "";
    }

    public String getWechatServiceName() {
        if (appConfigInfo != null && !TextUtils.isEmpty(appConfigInfo.getWechatServiceName())) {
            return appConfigInfo.getWechatServiceName();
        } else {
            return "示例公众号";
        }
    }

    /**
     * 初始化配置，发送网络请求
     */
    public void init(){
        // The two requests run independently, so nothing here fixes whether task config or app
        // config arrives first.
        new TaskConfigRequest(null, new RequestCallback() {

            @Override
            public void success(Object data) {
                // A null payload skips to the else branch, which stores the fixed default host.
                taskConfig = (TaskConfigModel) data;
                if (taskConfig != null) {
                    String taskUrl = taskConfig.task_url;
                    // Only a non-empty URL starting with "http" replaces the stored host; any
                    // other value is reported as an event, and the host stored earlier stays in
                    // place.
                    if (!TextUtils.isEmpty(taskUrl) && taskUrl.startsWith("http")) {
                        PreferenceUtils.setPreferences("sTaskApiHost", taskUrl);
                    } else {
                        EventReporter.onEvent(AppContextHolder.globalContext, "TASK_CENTER_URL_FAIL");
                    }
                    // TaskConfigReady fires only for a non-null config, while the two events below
                    // fire for a null payload as well.
                    EventBus.getDefault().post(new TaskConfigReady());
                } else {
                    PreferenceUtils.setPreferences("sTaskApiHost", "https://task.example/welfare_task.html");
                    EventReporter.onEvent(AppContextHolder.globalContext, "TASK_CENTER_URL_FAIL");
                }

                EventBus.getDefault().post(new TaskConfigArrivedEvent());
                EventBus.getDefault().post(new RedPacketCodeEvent());
            }

            @Override
            public void fail(String msg) {
                // On failure taskConfig keeps its previous value, and only the stored host is
                // reset to the default.
                PreferenceUtils.setPreferences("sTaskApiHost", "https://task.example/welfare_task.html");
            }
        });

        new AppConfigRequest(null, new RequestCallback() {
            @Override
            public void success(Object data) {
                // updateAppConfig stores the config and posts the object itself; the arrival event
                // is posted afterwards.
                updateAppConfig((AppConfigInfo) data);
                EventBus.getDefault().post(new AppConfigArrivedEvent());
            }

            @Override
            public void fail(String msg) {
                // Falls back to cached JSON; when no cache exists, appConfigInfo keeps whatever
                // value it already had.
                loadCachedConfig();
            }
        });
    }

    /**
     * 是否显示阅读页面菜单按钮
     */
    public boolean isBookViewMenuBtnEnable() {
        // The menu is shown by default and is hidden only when the server sends -1.
        return appConfigInfo == null || appConfigInfo.isMenuBtnEnable != -1;
    }

    public boolean isCheckCompleted() {
        if (appConfigInfo == null) {
            // Absent config counts as completed, so both check methods return true before any
            // config has arrived.
            return true;
        }
        return appConfigInfo.checkCompleted == 1;
    }

    public boolean isDlAdCheckCompleted() {
        if (appConfigInfo == null) {
            return true;
        }
        return appConfigInfo.dlAdCheckCompleted == 1;
    }

    /**
     * 是否显示退出书籍弹窗
     */
    public boolean isExitBookDialogShow() {
        if (appConfigInfo == null) {
            // The exit dialog shows only when the flag is exactly 1, so it stays hidden while
            // config is absent.
            return false;
        }
        return appConfigInfo.exitingBookDialogEnable == 1;
    }

    public boolean isHideRanking() {
        return appConfigInfo != null && appConfigInfo.isHideRank();
    }

    /**
     * 是否开启热修开关
     */
    public boolean isOpenHotfix() {
        // Every call re-reads the cache, replaces the in-memory config with the cached copy when
        // one exists, and posts it again. With no config at all, the result defaults to true.
        loadCachedConfig();
        return appConfigInfo == null || appConfigInfo.isOpenHotfix();
    }

    public boolean isPaynow() {
        return appConfigInfo != null && appConfigInfo.isPaynow();
    }

    /**
     * 是否需要显示 绑定邀请码
     */
    public boolean isShowInvitationCode() {
        if (taskConfig != null) {
            // Whether bind_url is present alone decides this, and it matches the URL that
            // getRedPacketUrl returns.
            return !TextUtils.isEmpty(taskConfig.bind_url);
        }
        return false;
    }

    public boolean isTaskSwitchOn() {
        return taskConfig != null && !TextUtils.isEmpty(taskConfig.task_url);
    }

    public boolean isUnlimitedGroup() {
        return getUserGroupType() == 0;
    }

    public boolean isWalletUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // This is a case-sensitive substring test, so any URL containing "wallet" anywhere in it
        // matches.
        if (url.contains("wallet")) {
            return true;
        }
        return false;
    }

    public boolean isWithdrawSwitchOn() {
        return appConfigInfo != null && appConfigInfo.getWithdrawSwitch() == 1;
    }

    public void resetWeightForLuckyPrizeLevel(){
        PreferenceUtils.setPreferences("KEY_LUCKY_PRIZE_QUIT_TIMES", 0);
    }

    public void setUnLimitedGroup(int userGroup) {
        // When config holds an AdUserGroupInfo, its adUserGroup is updated in place; the
        // preference written below is what getUserGroupType reads.
        AppConfigInfo.AdUserGroupInfo adUserGroupInfo = getAdInfo();
        if (adUserGroupInfo == null) {
            adUserGroupInfo = new AppConfigInfo.AdUserGroupInfo();
        }
        adUserGroupInfo.adUserGroup = userGroup;
        PreferenceUtils.setPreferences("USER_GROUP", userGroup);
    }

    /**
     * 是否显示充值入口
     */
    public boolean showRechargeEntry(){
        if(appConfigInfo == null){
            return true;
        }
        AppConfigInfo.VideoDialogInfo info = appConfigInfo.videoDialogInfo;
        if(info == null){
            return true;
        }
        // The entry is shown when config or dialog info is missing, or when intervalCount is 0 or
        // less. For example, an intervalCount of 3 hides it.
        return info.intervalCount <= 0;
    }

    /**
     * 关闭视频时是否显示VIP入口
     */
    public boolean showVipAtCloseVideo(){
        if(appConfigInfo == null){
            return true;
        }
        // Shown by default while config is absent; once config exists, it is shown only for the
        // value 1.
        return appConfigInfo.showVipAtCloseVideo == 1;
    }

    private void updateAppConfig(AppConfigInfo appConfigInfo){
        // The assignment comes before the null check, so a null payload clears any earlier config.
        this.appConfigInfo = appConfigInfo;
        if(appConfigInfo!=null){
            // Reporting sits inside a try block so that an exception while reporting the group
            // cannot stop the config being posted below.
            try{
                AppConfigInfo.AdUserGroupInfo adUserGroupInfo = appConfigInfo.adUserGroupInfo;
                if(adUserGroupInfo!= null){
                    int userGroup = adUserGroupInfo.adUserGroup;
                    EventReporter.onEvent(AppContextHolder.globalContext, "USER_GROUP", "user_group", String.valueOf(userGroup));
                }
            }catch (Exception e){

            }
        }
        if(this.appConfigInfo != null){
            // Posts the AppConfigInfo object itself as the event, so subscribers to that type
            // receive the new values directly.
            EventBus.getDefault().post(this.appConfigInfo);
        }
    }

    private void loadCachedConfig(){
        String json = PreferenceUtils.getPreferences(KEY_APP_CONFIG);
        if(TextUtils.isEmpty(json)){
            return;
        }
        // The parsed result replaces the in-memory config and is posted just as a freshly fetched
        // config would be.
        appConfigInfo = AppGsonUtils.GsonToBean(json, AppConfigInfo.class);
        EventBus.getDefault().post(this.appConfigInfo);
    }
}
