/*
 * Holds the ad configuration that AdConfigRequest parses from the server, with per-position ad
 * lists and nested report, reward and display settings. The logic sits in AdPosInfo and AdPosItem.
 * A clone of an AdPosInfo keeps a pointer to its source, so handing out ads from the clone also
 * rotates the source's list. Positions whose adAlgMode is 1 keep their list and return a linked
 * chain from the head. Other positions remove and return one item per call.
 */
package com.welvodor.breader.commonlib.advertisement.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain data holder; the nested classes carry the parsing targets and the only behaviour.
 */
public class AdConfigModel {
    /**
     * Matched by the hasData == 1 check in AdPosInfo.hasAdData.
     */
    public static final int HAVE_AD_DATA = 1;
    public static final int NO_AD_DATA = 0;

    public Map<Integer, AdPosInfo> adInfoMap;
    public int floatAdTitleShowDelay;//卷轴动画暂停间隔
    //广告金币奖励延迟时间
    public int dlRewardDelayTime;
    public int ldRewardDelayTime;
    public int luckyPrizeClickDelay;
    public MissionInfo missionInfo;
    public RewardTitleList rewardTitleList;
    public VideoAdConfig videoAdConfig;
    public List<Advertiser> advertiserList = new ArrayList<>();
    public List<AdPosInfo> adInfoList = new ArrayList<>();
    public List<TitleInfo> titleInfoList = new ArrayList<>();

    public static class Advertiser {
        public int advertiserId;
        public String appId;
    }

    public static class ClickReport {
        public Integer mode;
        public List<String> url;
    }

    public static class DisplayReport {
        public Integer reportTime;
        public Integer mode;
        public List<String> url;
    }

    /**
     * Fetch strategy for one ad position; adAlgMode picks how AdPosInfo hands out items and when
     * needSupplement reports a refetch.
     */
    public static class AdAlgInfo implements Cloneable {
        // adAlgMode对应拉取策略
        public int adAlgMode;
        // adAlgIntervalTime对应adAlgMode类型的多久更新一次广告,单位为秒
        public int adAlgIntervalTime;
        public int fullScreenAdInterval;
        // 广告位刷新间隔
        public int adOffsetInterval;

        /**
         * All fields are primitives, so the shallow copy from super.clone is a full copy; on
         * failure it reports the error and returns null.
         */
        @NonNull
        @Override
        protected AdAlgInfo clone() throws CloneNotSupportedException {
            try {
                return (AdAlgInfo) super.clone();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("AdAlgInfo clone", throwable.getMessage());
                return null;
            }
        }
    }

    /**
     * The ads of one position, plus the strategy and timing that decide how they are handed out
     * and when to refetch.
     */
    public static class AdPosInfo implements Cloneable {
        public int adPos;
        public int hasData;// 0:无广告；1：有广告
        public List<AdPosItem> adList = new ArrayList<>();

        public AdAlgInfo adAlgInfo;

        /**
         * Set only by clone(), to the instance that was cloned; if this object is itself a clone
         * of a clone, it points at the middle copy, not the first one.
         */
        private AdPosInfo originalAdPosInfo;// 拉取出来的原始的AdPosInfo
        // 此次记录的是当前AdPosInfo创建的时间，当adAlgMode为1时，上一次获取的AdPosInfo到目前的时间超过adAlgIntervalTime时，
        // 就需要拉取广告
        private long createTimeLocal;

        // 连接广告数据
        private void link(int adPosLocal) {
            // Chains each item to the next and stamps adAlgMode on every item. It sets adPosLocal
            // on each item except the head, which getFirstAdPosItem sets. The list must not be
            // empty, or get(size - 1) throws; the only caller checks this first.
            int adAlgMode = getAdAlgMode();
            for (int i = 0; i < adList.size() - 1; i++) {
                adList.get(i).nextNodeLocal = adList.get(i + 1);
                adList.get(i).nextNodeLocal.adPosLocal = adPosLocal;
                adList.get(i).adAlgMode = adAlgMode;
            }
            // The tail's null pointer ends a walk through getNextNodeLocal.
            adList.get(adList.size() - 1).nextNodeLocal = null;
            adList.get(adList.size() - 1).adAlgMode = adAlgMode;
        }

        {
            // Runs only for new instances; clone() copies the field through super.clone, so a
            // clone measures its age from its source's creation time.
            createTimeLocal = System.currentTimeMillis();
        }

        public int getAdAlgMode() {
            // With no adAlgInfo the mode counts as 0, which needSupplement always treats as
            // needing more ads.
            return adAlgInfo != null ? adAlgInfo.adAlgMode : 0;
        }

        public boolean hasAdData() {
            // Both hasData equal to HAVE_AD_DATA and a non-empty list are required.
            return hasData == 1 && adList != null && !adList.isEmpty();
        }

        /**
         * Counts non-null items not marked used. For [A, B used, C] it returns 2. Used items stay
         * in the list, so this can be smaller than adList.size().
         */
        public int effectiveSize() {

            if (adList == null || adList.isEmpty()) {
                return 0;
            }

            int result = 0;
            for (AdPosItem adPosItem : adList) {
                if (adPosItem != null && !adPosItem.isUsed()) {
                    result++;
                }
            }

            return result;
        }

        /**
         * Returns the ad to show, as a clone with a fresh traceId and a cleared cachedRealCodeId,
         * or the raw item if cloning fails, or null when the list is empty. In mode 1 the list is
         * left intact and the head is returned. Otherwise the head is removed, and the head of the
         * source list is marked used and rotated.
         */
        @Nullable
        public AdPosItem getFirstAdPosItem() {

            AdPosItem adPosItem = null;

            try {
                if (!adList.isEmpty()) {
                    // Linking is lazy: it runs when the head has no next pointer, which for a
                    // one-item list is true on every call.
                    if (getAdAlgMode() == 1) {
                        adPosItem = adList.get(0);
                        // 连接数据
                        if (adPosItem != null && adPosItem.nextNodeLocal == null) {
                            link(adPos);
                        }

                        // 此处主要是为了防止复用
                        for (AdPosItem item : adList) {
                            if (item == null) {
                                continue;
                            }
                            // Items stay in the list across calls in this mode, so each call gives
                            // them new trace ids.
                            item.resetTraceId();
                        }

                    }
                    else {
                        adPosItem = adList.remove(0);//移除第一个元素，第一个元素即是当前展示的元素，那么剩下的就是下一个
                        // Does nothing unless this instance came from clone(). It rotates the
                        // source list, not this one.
                        markAdPosItemUsed();
                        // 移除拉取之后当前节点的nextNodeLocal
                        adPosItem.nextNodeLocal = null;// 重要，防止数据复用
                    }
                }

                // The returned item is tagged with this position, which getAdPosition falls back
                // to when the item's own adPos is not positive.
                if (adPosItem != null) {
                    adPosItem.adPosLocal = adPos;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                EventReporter.onEvent(AppContextHolder.globalContext, "AD_LOAD_EXCEPTION", "exception", throwable.getMessage());
            }

            AdPosItem clone = null;
            try {
                if (adPosItem != null) {
                    clone = adPosItem.clone();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("getFirstAdPosItem", throwable.getMessage());
            }

            // The clone is shallow, so its nextNodeLocal still points into this list's chain.
            return clone != null ? clone : adPosItem;
        }

        /**
         * Moves the first source item to the end and marks it used. For source [A, B, C] one call
         * gives [B, C, A(used)]. It does not skip items already used, so three calls mark all
         * three and restore the order A, B, C.
         */
        public void markAdPosItemUsed() {

            try {
                // 将原始数据中的第一条标记为已消耗并移到末尾
                if (originalAdPosInfo == null) {
                    return;
                }

                List<AdPosItem> originalList = originalAdPosInfo.adList;
                if (originalList == null || originalList.isEmpty()) {
                    return;
                }

                AdPosItem posItem = originalList.remove(0);
                if (posItem != null) {
                    posItem.setUsed(true);
                    originalList.add(posItem);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("markAdPosItemUsed", throwable.getMessage());
            }

        }

        /**
         * Evaluates as (mode 1 and interval expired) or mode 0, so any other mode returns false.
         * With adAlgIntervalTime 30, mode 1 returns true once 30000 ms have passed since
         * createTimeLocal. adAlgInfo is non-null whenever mode is 1, because getAdAlgMode returns
         * 0 otherwise.
         */
        public boolean needSupplement() {
            return getAdAlgMode() == 1
                    && (createTimeLocal + adAlgInfo.adAlgIntervalTime * 1000) < System.currentTimeMillis()
                    || getAdAlgMode() == 0;
        }

        /**
         * Copies the fields, links the copy to this object as its source, and gives it its own
         * list of item clones and its own AdAlgInfo. Null items and failed item clones are
         * dropped. Any failure returns null.
         */
        @Override
        @NonNull
        public AdPosInfo clone() throws CloneNotSupportedException {

            AdPosInfo cloneObj = null;

            try {
                cloneObj = (AdPosInfo) super.clone();

                if (cloneObj == null) {
                    return null;
                }

                // 保存到最原始的数据
                cloneObj.originalAdPosInfo = this;

                // When adList is null or empty the clone keeps the same list reference from
                // super.clone.
                if (adList != null && !adList.isEmpty()) {
                    List<AdPosItem> clones = new ArrayList<>();
                    for (AdPosItem item : adList) {

                        if (item == null) {
                            continue;
                        }

                        AdPosItem clone = item.clone();
                        if (clone != null) {
                            clones.add(clone);
                        }

                    }
                    cloneObj.adList = clones;
                }

                if (adAlgInfo != null) {
                    cloneObj.adAlgInfo = adAlgInfo.clone();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("找到原有adPosInfo clone", throwable.getMessage());
                return null;
            }

            return cloneObj;
        }
    }

    public static class AdApiResult {
        public int adType;
        public String desc;
        public String title;
        public List<String> imageList;
        public String link;
        public String dpUrl;
        public String icon;
        public String appName;
        public List<Trackingevents> trackingEvents;
        public List<DisplayReport> displayReport;
        public List<ClickReport> clickReport;
        public String videoUrl;// 视频地址
        public String packageName;
        public String picUrl;// 视频封面图
        public String logoUrl;
        public int showTime;
        public int action;
        // 记录请求接口成功的当前系统毫秒时间
        public long localApiAdDownloadTime;
    }

    public static class Trackingevents {
        public int trackingType;
        public List<String> url;
    }

    /**
     * One ad slot returned by the API. nextNodeLocal links it to the following slot when its
     * position uses mode 1.
     */
    public static class AdPosItem implements Cloneable {

        public int adPosLocal;
        public int adPos;
        public int adAlgMode;

        //--------------------------以下为api返回字段---------------------------------------
        public AdApiResult adApiResult;
        public int adType;// 广告类型
        public int adApiType;
        private String traceId;// 区分是否为重复的数据
        private Map<String, String> statParams;// 内部各接口统计字段参数
        public int rewardProbability;
        private boolean used;// 用于标记广告是否已被消耗

        public int adCount = 1;//adCount对应返回给客户端的广告数目
        public int adInterval = 1;//adInterval对应行数
        public String adCategory;
        public String adCodeId;
        public String appId;
        public String adTemplate;
        public int showType;
        public int isFullScreenAd;// 0 不是 1是
        public String noticeContent;//卷轴广告文案

        public int adOffsetByClient;
        public String counterInfo;
        // 广告位偏移百分比，如0.01代表偏移1%
        public Float adOffset;
        // 是否为进阶广告
        public boolean isAdvancedAd;
        // 采用哪家平台的广告
        public int advertiserId;
        public int advertiserIdLocal;

        // 是否需要插入福眼广告金币奖励
        public boolean isPostReward;
        // 金币奖励验证码
        public String verifyId;
        public AdPosItem nextNodeLocal;// 用来连接多条广告的数据的指针
        public int isStub;

        // 用于释放缓存广告的广告位id, 克隆时清空
        public String cachedRealCodeId;

        public BookListOperationInfo bookListOperationInfo;

        public BookAdResBean loacalAdResBean;
        public int localAdHeight;
        public int localAdWidth;

        public Map<String, Object> reportInfo;

        // 图片数量
        public int picCount;

        public String proportion;

        public OpAdInfo opAdInfo;

        /**
         * Prefers the server's adPos when positive. With adPos 0 and adPosLocal 12 it returns 12.
         */
        public int getAdPosition() {
            return adPos > 0 ? adPos : adPosLocal;
        }

        /**
         * 判断广告是否为视频流
         */
        public boolean isVideoAd() {
            return adType == 4 || adType == 6;
        }

        public void resetTraceId() {
            this.traceId = AppCommonUtils.getUuid();
        }

        /**
         * The id is created on first read, so each instance has one from then on until
         * resetTraceId or clone replaces it.
         */
        public String getTraceId() {
            if (traceId == null) {
                resetTraceId();
            }
            return traceId;
        }

        /**
         * Empty keys or values are ignored. The map is created on first insert, so getStatParams
         * returns null until then.
         */
        public void putStatParam(String key, String param) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(param)) {
                return;
            }

            if (statParams == null) {
                statParams = new HashMap<>();
            }
            statParams.put(key, param);
        }

        /**
         * Returns the live map, not a copy. After clone() both items share it.
         */
        public Map<String, String> getStatParams() {
            return statParams;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        /**
         * 判断广告是否是下载
         */
        public boolean isZKDownload() {
            // True only when adApiType is 5 or 11 and opAdInfo.action is 2. It is false when
            // opAdInfo is null.
            boolean isDownload;
            boolean isGdt = adApiType == 5;
            boolean isByte = adApiType == 11;
            isDownload = isGdt || isByte;
            isDownload = isDownload && opAdInfo != null && opAdInfo.action == 2;
            return isDownload;
        }

        /**
         * Returns a clone of the next node with a fresh traceId, falling back to the node itself.
         * The clone keeps the onward pointer, so calling this again on the result keeps walking
         * the chain.
         */
        public AdPosItem getNextNodeLocal() {
            if (nextNodeLocal == null) {
                return null;
            }


            try {
                AdPosItem clone = nextNodeLocal.clone();
                if (clone != null) {
                    return clone;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return nextNodeLocal;
        }

        /**
         * Shallow copy: adApiResult, statParams, reportInfo, opAdInfo and nextNodeLocal are shared
         * with the source. Only traceId and cachedRealCodeId differ. It returns null on failure.
         */
        @Override
        public AdPosItem clone() {

            AdPosItem clone = null;

            try {
                clone = (AdPosItem) super.clone();

                if (clone != null) {
                    clone.cachedRealCodeId = null;

                    clone.resetTraceId();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AdCacheEventReporter.commonExceptionEvent("AdPosItem clone", throwable.getMessage());
                return null;
            }

            return clone;
        }

    }

    public static class RewardTitleList {
        // 页面上直接无广告时飞天动画位置提示语
        public String floatAdRewardTitle;
        // 页面上直接无广告时电池位置提示语
        public String dlRewardTitle;
        // 离线阅读
        public String ldRewardTitle;
        // 页面上直接有广告时飞天福眼金币提示语
        public String dlFloatAdRewardTitle;
    }

    public static class MissionInfo {
        public String subtitle;
    }

    public static class TitleInfo {
        public String title;
    }

    public static class VideoAdConfig {
        public int floatAdCountdown;
        public int readRewardDialogCountdown;
        public int floatAdPicShowDelay;
        public int chapterEndInterval;
        public int floatAdTitleShowDelay;//卷轴动画暂停间隔
        public int chapterEndIntervalCounter;
        public int bookviewVideoCountdown;
        public int bookviewHeadVideoCountdown;
        public int chapterEndVideoCountdown;
        public int floatVideoAdProbability;
        public int floatPicAdProbability;
        public int floatAdPicCountdown;
    }

    public static class OpAdInfo {
        /**
         * 书城选书的title
         */
        public String title;
        /**
         * 在书城选书展示的大描述图片地址
         * 支持URL地址
         */
        public String pic;
        /**
         * 书城选书的文案描述
         */
        public String copyText;
        /**
         * 图片列表
         */
        public List<Image> imageList;
        /**
         * ocpx广告监测服接口透传参数
         */
        public String requestId;
        /**
         * 广告详情描述
         */
        public String copyDescription;
        /**
         * 按钮显示描述
         */
        public String buttonDescription;
        /**
         * 广告奖励领取广告的图片地址
         * 支持URL地址
         */
        public String rewardImageUrl;
        /**
         * 当action为1的时候使用的
         * 下载链接地址
         */
        public String downloadUrl;
        /**
         * 当action为2的时候使用
         * 跳转到应用宝地址
         */
        public String dpUrl;
        /**
         * 当action为3时使用
         * 跳转链接
         */
        public String link;
        /**
         * 在当前书籍的第一行展示
         * 0：不展示
         * 1：展示
         */
        public int bookPos;
        /**
         * 1：直接下载
         * 2：跳转到应用宝下载
         * 3：跳转到链接
         */
        public int action;
        /**
         * 应用宝唯一Tag标志，跳转应用宝用的
         */
        public String packageName;
        /**
         * 广告失效时间
         */
        public long effectiveTime;
        /**
         * 广告失效之后的开关广告天数
         */
        public int countDown;
        /**
         * 广告文案
         */
        public String description;
        /**
         * 广告跳转的地址
         */
        public String scheme;

        public static class Image {
            /**
             * 图片链接
             * 支持URL地址
             */
            public String imgUrl;
        }

    }

    public static class BookListOperationInfo {
        public long id;
        public String title;
        public String icon;
        public String scheme;
        // 书籍的封面
        public String bookCoverUrl;
    }

}
