/*
 * Holds the app's static configuration as a tree of plain data objects. The outer class keeps one
 * reference per settings group, and most groups have a getter and setter pair; the nested classes
 * hold the ints, longs, strings and lists of each group. Nearly every method only reads or writes
 * one field. The one exception is getStrongOperationAppsConfigs, which reaches one level into
 * StrongOperationConfig and returns null when that group is absent. Getters return the stored
 * object, list or map itself rather than a copy, so a caller that changes a returned collection
 * changes this instance's state for every later reader. No method is synchronized and no field is
 * volatile.
 */
package com.welvodor.breader.commonlib.model;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.HashMap;
import java.util.List;

/**
 * No outer field has an initializer, so each reference starts as null and version starts as 0. Any
 * getter here can therefore return null, and callers should check before reaching into a nested
 * group. Most nested types are static and can be created on their own. The seven declared as plain
 * public class are inner classes, so each of their instances needs an enclosing
 * AppStaticConfigInfo.
 */
public class AppStaticConfigInfo {


    /**
     * Groups three int counts, named bookView, luckyPrize and other. AdCacheCountConfig stores
     * whatever it is given, so zero or negative counts pass through unchecked, and consumers must
     * decide what a 0 means.
     */
    private AdCacheCountConfig adCacheCountConfig;
    /**
     * Shared integer switches, delays and counts for ads. Each value is a bare int that reads 0
     * when the group exists but the value was never set, so code reading it should treat 0 as
     * "unset or off" consistently.
     */
    private AdCommonConfig adCommonConfig;
    /**
     * Holds only luckyBoxRewardAdCountdown. The mode codes listed in that field's comment are not
     * checked, so a value outside them is stored as given and its handling is left to the reader.
     */
    private AdConfig adConfig;
    /**
     * 广告过期配置相关信息
     */
    private List<AdExpiredConfig> adExpiredDurationList;
    /**
     * 广告信息
     */
    private ConfigAdInfo adInfo;
    /**
     * Every ad list inside AdListDataConfig is kept as a raw String, not as a parsed structure.
     * This class neither parses nor checks those strings, so an empty or malformed value reaches
     * whichever code consumes it.
     */
    private AdListDataConfig adListDataConfig;
    /**
     * A list of plain strings. getAdListNotice returns this same list object, so an element added
     * by one caller is seen by every later reader of this config.
     */
    private List<String> adListNotice;
    /**
     * 广告LOGO信息
     */
    private List<AdLogo> adLogoList;

    /**
     * Each element carries three AdStaticConfig lists: first, second and third. The outer list can
     * be null or empty, and nothing checks that the three inner lists are present or of equal
     * length.
     */
    private List<AdLuckyPrizePosSixConfigList> adLuckyPrizePosSixConfigList;
    /**
     * 广告提前请求秒数
     */
    private List<AdvanceExposure> advanceExposure;

    // 阿里广告 config
    private AliAdConfig aliAdConfig;
    /**
     * Pairs a coin threshold with an int display switch. When the group exists but neither value
     * was set, both read 0, which is the "not shown" value named in the switch's own comment.
     */
    private AppExitConfig appExitConfig;
    /**
     * 绑定手机和公历状态
     */
    private BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig;

    /**
     * Two int codes whose meanings are documented on BindingConfig. Both read 0 until set, and
     * that selects the first listed mode for each.
     */
    private BindingConfig bindingConfig;

    /**
     * 书终消除广告
     */
    private List<DialogInfo> bookEndDialogAtNoAd;

    /**
     * 免广告章节间隔广告插屏配置
     */
    private BookReadAdInternalConfig bookReadAdInternalConfig;

    /**
     * Its type is a non-static inner class, so a BookResPageSize value can only be created with an
     * enclosing AppStaticConfigInfo, for example info.new BookResPageSize(). Each such value also
     * keeps a hidden reference to that enclosing instance.
     */
    private BookResPageSize bookResPageSize;

    /**
     * Unlike most int switches in this file, BookShelfAdTextShow initializes isShowAdText to 1. A
     * newly constructed group therefore reports 1 until setIsShowAdText changes it.
     */
    private BookShelfAdTextShow bookShelfAdTextShow;

    /**
     * Written by setBookShelfHeaderSwitch, but read back through the method named
     * logReportPolicy(), not through a get-prefixed accessor. getLogReportPolicy reads the
     * separate logReportPolicy field.
     */
    private BookShelfHeaderSwitch bookShelfHeaderSwitch;
    /**
     * 书城性别开关
     */
    private BookStoreGenderSwitch bookStoreGenderSwitch;

    /**
     * Holds reward and download durations, a day count and a record limit. Most have non-zero
     * initializers (canRewardDuration 5, effectiveDownloadDuration 300, localAppShowDays 3,
     * recordAppCount 3), which hold whenever the group is constructed and the matching setter is
     * not called.
     */
    private BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig;

    /**
     * 阅读免广告一段时间之后弹出此内容
     */
    private BookViewPushBook bookViewPushBook;

    /**
     * Readable through getBookViewRecommendRead, but no method of this class assigns it, so within
     * this class's own methods it stays null. Its own fields are public and have no accessors, so
     * readers use them directly, for example
     * info.getBookViewRecommendRead().newUserRecommendChapterLimit.
     */
    private BookViewRecommendRead bookViewRecommendRead;

    /**
     * 底部广告展示优先级，索引0，1，2表示顺序
     */
    private List<String> bottomAdShowOrder;

    /**
     * Inside BottomStrongOperationAdConfig, canRewardDuration starts at 5 and only has a getter,
     * so within that class it stays 5. rewardTitle and rewardDesc both have setters.
     */
    private BottomStrongOperationAdConfig bottomStrongOperationAdConfig;

    /**
     * Its type is a non-static inner class and needs an enclosing instance. Its fields use mixed
     * units: forceAdExposureDelay is documented in seconds and forceAdExposureInternal in
     * milliseconds. Code combining them must convert first; for example, a delay of 2 plus an
     * interval of 500 comes to 2500 ms.
     */
    private ChapterHeadAdConfig chapterHeadAdConfig;

    /**
     * When the group is constructed and left unset, startChapterNum is 3 and distanceChapterNum is
     * 2. How those numbers map onto chapters is decided by the code that reads them, not here.
     */
    private ChapterRecommendBookConfig chapterRecommendBookConfig;
    /**
     * 社区配置项
     */
    private CommunityConfig communityConfig;

    /**
     * Only getCustomPushConfig touches this field. No method of this class assigns it, so within
     * this class's own methods it remains null.
     */
    private CustomPushConfig customPushConfig;

    /**
     * The type TtsSpeakerConfig is declared outside this file. The getter and setter pass the
     * reference through unchanged and never inspect it.
     */
    private TtsSpeakerConfig defaultTtsSpeaker;
    /**
     * 时间显示逻辑
     */
    private DisplayLuckyPrize displayLuckyPrize;
    /**
     * 二次实验标识
     */
    private List<String> experimentingIdList;

    /**
     * Wraps a single int switch that reads 0 until setInterceptClickSwitch is called. The value 1
     * is the one its comment describes.
     */
    private FloatAdPageInterceptClickConfig floatAdPageInterceptClickConfig;

    /**
     * 浮层及页面广告点击 push 激励弹窗是否弹出开关配置
     **/
    private FloatCloseRewardConfig floatCloseRewardDialogConfig;

    /**
     * A single limit count. It is 0 when unset, and ForceAdClickConfig enforces no lower or upper
     * bound on it.
     */
    private ForceAdClickConfig forceAdClickConfig;

    /**
     * A list of AdStaticConfig entries, each an adPos with a count. As with the other position
     * lists, it may be null, empty, or hold repeated adPos values, because nothing here removes
     * duplicates or sorts it.
     */
    private List<AdStaticConfig> includeAdReqAdPosList;
    /**
     * 横幅开关配置
     */
    private LandScopeDialog landScopeDialog;

    /**
     * 限制章节末尾激励视频显示逻辑
     */
    private LimitChapterEndVideoConfig limitChapterEndVideoConfig;

    /**
     * 随心听中的广告位
     */
    private List<AdStaticConfig> listenBookAdPosList;

    /**
     * This field is separate from bookShelfHeaderSwitch, even though that field is read by the
     * method named logReportPolicy(). This one is read through getLogReportPolicy and written
     * through setLogReportPolicy.
     */
    private LogReportPolicy logReportPolicy;

    /**
     * Carries a list of version strings and an hour gap. Within LoginCheckConfig, the gap has only
     * a getter and the list has both a getter and a setter.
     */
    private LoginCheckConfig loginCheckConfig;

    // 六个广告位中被计算填充的视频
    private AdConfigModel luckyPrizeBackupAdConfig;

    // 上滑浮层广告位
    private List<AdStaticConfig> luckyPrizeBannerAdList;
    /**
     * Four int counts and minute limits used for sharing. All of them read 0 when the group exists
     * but a value was never set.
     */
    private LuckyPrizeBookShare luckyPrizeBookShare;
    /**
     * The largest group of tuning values. Unlike the outer fields, several of its fields have
     * non-zero initializers (1, 2, 3, 10 and 500), so a newly constructed LuckyPrizeConfig does
     * not read as all zeros.
     */
    private LuckyPrizeConfig luckyPrizeConfig;
    //假随机广告版位
    private List<AdStaticConfig> luckyPrizeFakeExposurePosList;
    /**
     * A position list with the same AdStaticConfig shape as the other position lists. It may be
     * null, empty, or hold repeated adPos values.
     */
    private List<AdStaticConfig> luckyPrizeGuidePosList;
    /**
     * A null here means the whole group is absent. That differs from a present group whose ints
     * read 0 and whose URLs are null, so callers wanting both cases to behave alike must check
     * each level.
     */
    private LuckyPrizeInfo luckyPrizeInfo;
    /**
     * 激励广告引导文字
     */
    private LuckyPrizeTipConfig luckyPrizeTipConfig;
    /**
     * 红包领取退出app提示配置
     */
    private LuckyPrizeUnCommonExitDisplay luckyPrizeUnCommonExitDisplay;

    /**
     * A position list of AdStaticConfig entries. The getter returns the list itself, so callers
     * must not modify it unless they intend to change the stored configuration.
     */
    private List<AdStaticConfig> menuAdPosList;
    /**
     * 消息内容配置
     */
    private MessageResInfo messageRes;
    /**
     * A position list in AdStaticConfig form. It is read and written only through its getter and
     * setter, unlike newBottomAdPosList just below.
     */
    private List<AdStaticConfig> newBookShelfAdPosList;

    /**
     * Declared public, unlike its neighbours, so code can read or replace it directly without
     * going through getNewBottomAdPosList or setNewBottomAdPosList. Both routes act on the same
     * field.
     */
    public List<AdStaticConfig> newBottomAdPosList;
    /**
     * Its type is a non-static inner class, so values must be created through an enclosing
     * AppStaticConfigInfo and keep a reference to it.
     */
    private NewForceScreenAdConfig newForceScreenAdConfig;

    //全部缓存和当天缓存配置
    private NewLuckyPrizeAdConfig newLuckyPrizeAdConfig;
    /**
     * Holds three ordered AdStaticConfig lists (first, second, third). Its type is separate from
     * the other three-list types in this file, even though the fields look alike.
     */
    private NewLuckyPrizePosOrderConfig newLuckyPrizePosOrderConfig;
    /**
     * Two int switches, both 0 until set. By their own comments, 0 means the login dialog is not
     * shown and the phone-number auto-login is not used.
     */
    private NewUserLoginSwitch newUserLoginSwitch;

    /**
     * Its type is a non-static inner class. A NewUserTask must be created as info.new
     * NewUserTask() and keeps a hidden reference to that enclosing instance.
     */
    private NewUserTask newUserTask;
    /**
     * 书架自选打赏
     */
    private List<OwnerIconFit> ownerIconFit;

    /**
     * Wraps one chapter count. It is 0 when the group exists but was never set.
     */
    private ReadAddBookshelf readAddBookshelf;

    /**
     * Read and written only through getReInfo and setReInfo. The accessor names do not follow this
     * field's name, so a search for getReadReward finds nothing.
     */
    private ReadReward readReward;

    /**
     * Holds a List of Integer values. Reading an element into an int unboxes it, so a null element
     * would throw NullPointerException at that point.
     */
    private ReadingMotivation readingMotivation;
    /**
     * 阅读激励连续追更配置
     */
    private ReadingMotivationBookConfig readingMotivationBookConfig;

    /**
     * A position list of AdStaticConfig entries. It is stored and returned by reference, with no
     * copying.
     */
    private List<AdStaticConfig> rewardDialogAdPosList;

    /**
     * A position list of AdStaticConfig entries. It may be null when the whole list is absent,
     * which is different from an empty list.
     */
    private List<AdStaticConfig> rewardVideoPosList;

    /**
     * The type name is spelled SensorLogCofig. Its three values have getters only, so within this
     * class's own methods they keep their initial values of 0 and null.
     */
    private SensorLogCofig sensorLogCofig;

    /**
     * Two int enable flags, each 0 until set.
     */
    private ShelfCornerInfo shelfCornerInfo;

    /**
     * Each ShelfTag carries an int id and colour, icon and text strings. Nothing here checks that
     * ids are unique or that colours are well formed.
     */
    private List<ShelfTag> shelfTagList;

    /**
     * 屏蔽广告配置
     */
    private ShieldAdConfig shieldAdConfig;

    /**
     * 大图激励广告位
     */
    private List<AdStaticConfig> singleLuckyPrizePosList;

    /**
     * Each AdSource exposes public fields and no accessors. Entries are read as fields, for
     * example entry.adPos, and nothing here checks that adPos values are unique.
     */
    private List<AdSource> sourceAdList;

    /**
     * Holds two delays, one a long and one an int. The long is set through an int parameter, which
     * limits what setSplashAdLoadDataDelay can store.
     */
    private SplashConfig splashConfig;

    /**
     * No method of this class assigns this field. It is read through getStrongOperationConfig and,
     * one level deeper, by getStrongOperationAppsConfigs, which guards against it being null.
     */
    private StrongOperationConfig strongOperationConfig;

    /**
     * Holds a start and end time plus a list of tab buttons. Nothing checks that startTime is at
     * or before endTime.
     */
    private TabButtonInfo tabButtonsInfo;

    /**
     * Each element holds three AdStaticConfig lists (first, second, third). The outer list may be
     * null or empty.
     */
    private List<TaskCenterLuckyPrize> taskCenterLuckyPrizePosList;

    /**
     * Three strings: two URLs and a work-time text. None is validated here.
     */
    private ThreeServiceInfo threeServiceInfo;

    /**
     * One int flag, 0 until set.
     */
    private UnCommonExitSwitch unCommonExitSwitch;

    /**
     * Readable through getUserCenterExpressAdConfig, but no method of this class assigns it. Its
     * single count also has only a getter.
     */
    private UserCenterExpressAdConfig userCenterExpressAdConfig;

    /**
     * The only primitive field in the outer class, so it reads 0, not null, when nothing set it.
     * Code comparing versions should treat 0 as "unset".
     */
    private int version;

    /**
     * 视频信息流
     */
    private List<VideoSubTab> videoFeedTabList;
    /**
     * Holds two description strings, both null until set.
     */
    private VipConfig vipConfig;

    /**
     * Like every simple getter in this class, this returns the stored reference as is, which may
     * be null.
     */
    public AdCacheCountConfig getAdCacheCountConfig() {
        return adCacheCountConfig;
    }

    public AdCommonConfig getAdCommonConfig() {
        return adCommonConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Returns the stored list, not a copy. Adding or removing entries through the result changes
     * what every later call returns.
     */
    public List<AdExpiredConfig> getAdExpiredDurationList() {
        return adExpiredDurationList;
    }

    public ConfigAdInfo getAdInfo() {
        return adInfo;
    }

    public AdListDataConfig getAdListDataConfig() {
        return adListDataConfig;
    }

    public List<String> getAdListNotice() {
        return adListNotice;
    }

    public List<AdLogo> getAdLogoList() {
        return adLogoList;
    }

    public List<AdLuckyPrizePosSixConfigList> getAdLuckyPrizePosSixConfigList() {
        return adLuckyPrizePosSixConfigList;
    }

    /**
     * Returns a List of AdvanceExposure, each holding a single int. An empty list and a null list
     * are different states here, and callers that want them handled the same must test for both.
     */
    public List<AdvanceExposure> getAdvanceExposure() {
        return advanceExposure;
    }

    public AliAdConfig getAliAdConfig() {
        return aliAdConfig;
    }

    public AppExitConfig getAppExitConfig() {
        return appExitConfig;
    }

    public BindPhoneAndOpenCalendarConfig getBindPhoneAndOpenCalendarConfig() {
        return bindPhoneAndOpenCalendarConfig;
    }

    public BindingConfig getBindingConfig() {
        return bindingConfig;
    }

    public List<DialogInfo> getBookEndDialogAtNoAd() {
        return bookEndDialogAtNoAd;
    }

    public BookReadAdInternalConfig getBookReadAdInternalConfig() {
        return bookReadAdInternalConfig;
    }

    public BookResPageSize getBookResPageSize() {
        return bookResPageSize;
    }

    public BookShelfAdTextShow getBookShelfAdTextShow() {
        return bookShelfAdTextShow;
    }

    public BookStoreGenderSwitch getBookStoreGenderSwitch() {
        return bookStoreGenderSwitch;
    }

    public BookViewBottomDownloadAdConfig getBookViewBottomDownloadAdConfig() {
        return bookViewBottomDownloadAdConfig;
    }

    public BookViewPushBook getBookViewPushBook() {
        return bookViewPushBook;
    }

    public BookViewRecommendRead getBookViewRecommendRead() {
        return bookViewRecommendRead;
    }

    public List<String> getBottomAdShowOrder() {
        return bottomAdShowOrder;
    }

    public BottomStrongOperationAdConfig getBottomStrongOperationAdConfig() {
        return bottomStrongOperationAdConfig;
    }

    public ChapterHeadAdConfig getChapterHeadAdConfig() {
        return chapterHeadAdConfig;
    }

    public ChapterRecommendBookConfig getChapterRecommendBookConfig() {
        return chapterRecommendBookConfig;
    }

    public CommunityConfig getCommunityConfig() {
        return communityConfig;
    }

    public CustomPushConfig getCustomPushConfig() {
        return customPushConfig;
    }

    /**
     * Returns the TtsSpeakerConfig reference set by setDefaultTtsSpeaker, or null if that setter
     * was never called.
     */
    public TtsSpeakerConfig getDefaultTtsSpeaker() {
        return defaultTtsSpeaker;
    }

    public DisplayLuckyPrize getDisplayLuckyPrize() {
        return displayLuckyPrize;
    }

    public List<String> getExperimentingIdList() {
        return experimentingIdList;
    }

    public FloatAdPageInterceptClickConfig getFloatAdPageInterceptClickConfig() {
        return floatAdPageInterceptClickConfig;
    }

    public FloatCloseRewardConfig getFloatCloseRewardDialogConfig() {
        return floatCloseRewardDialogConfig;
    }

    public ForceAdClickConfig getForceAdClickConfig() {
        return forceAdClickConfig;
    }

    public List<AdStaticConfig> getIncludeAdReqAdPosList() {
        return includeAdReqAdPosList;
    }

    public LandScopeDialog getLandScopeDialog() {
        return landScopeDialog;
    }

    public LimitChapterEndVideoConfig getLimitChapterEndVideoConfig() {
        return limitChapterEndVideoConfig;
    }

    public List<AdStaticConfig> getListenBookAdPosList() {
        return listenBookAdPosList;
    }

    public LogReportPolicy getLogReportPolicy() {
        return logReportPolicy;
    }

    public LoginCheckConfig getLoginCheckConfig() {
        return loginCheckConfig;
    }

    /**
     * Returns an AdConfigModel from the advertisement config package. It is the only outer field
     * whose type is imported rather than declared in this file.
     */
    public AdConfigModel getLuckyPrizeBackupAdConfig() {
        return luckyPrizeBackupAdConfig;
    }

    public List<AdStaticConfig> getLuckyPrizeBannerAdList() {
        return luckyPrizeBannerAdList;
    }

    public LuckyPrizeBookShare getLuckyPrizeBookShare() {
        return luckyPrizeBookShare;
    }

    public LuckyPrizeConfig getLuckyPrizeConfig() {
        return luckyPrizeConfig;
    }

    public List<AdStaticConfig> getLuckyPrizeFakeExposurePosList() {
        return luckyPrizeFakeExposurePosList;
    }

    public List<AdStaticConfig> getLuckyPrizeGuidePosList() {
        return luckyPrizeGuidePosList;
    }

    public LuckyPrizeInfo getLuckyPrizeInfo() {
        return luckyPrizeInfo;
    }

    public LuckyPrizeTipConfig getLuckyPrizeTipConfig() {
        return luckyPrizeTipConfig;
    }

    public LuckyPrizeUnCommonExitDisplay getLuckyPrizeUnCommonExitDisplay() {
        return luckyPrizeUnCommonExitDisplay;
    }

    public List<AdStaticConfig> getMenuAdPosList() {
        return menuAdPosList;
    }

    public MessageResInfo getMessageRes() {
        return messageRes;
    }

    public List<AdStaticConfig> getNewBookShelfAdPosList() {
        return newBookShelfAdPosList;
    }

    /**
     * Reads the public newBottomAdPosList field. A direct assignment to that field elsewhere shows
     * up here, because both refer to the same storage.
     */
    public List<AdStaticConfig> getNewBottomAdPosList() {
        return newBottomAdPosList;
    }

    public NewForceScreenAdConfig getNewForceScreenAdConfig() {
        return newForceScreenAdConfig;
    }

    public NewLuckyPrizeAdConfig getNewLuckyPrizeAdConfig() {
        return newLuckyPrizeAdConfig;
    }

    public NewLuckyPrizePosOrderConfig getNewLuckyPrizePosOrderConfig() {
        return newLuckyPrizePosOrderConfig;
    }

    public NewUserLoginSwitch getNewUserLoginSwitch() {
        return newUserLoginSwitch;
    }

    public NewUserTask getNewUserTask() {
        return newUserTask;
    }

    public List<OwnerIconFit> getOwnerIconFit() {
        return ownerIconFit;
    }

    /**
     * Returns the readReward field. The name getReInfo does not match the field, so this is the
     * accessor to search for when tracing ReadReward usage.
     */
    public ReadReward getReInfo() {
        return readReward;
    }

    public ReadAddBookshelf getReadAddBookshelf() {
        return readAddBookshelf;
    }

    public ReadingMotivation getReadingMotivation() {
        return readingMotivation;
    }

    public ReadingMotivationBookConfig getReadingMotivationBookConfig() {
        return readingMotivationBookConfig;
    }

    public List<AdStaticConfig> getRewardDialogAdPosList() {
        return rewardDialogAdPosList;
    }

    public List<AdStaticConfig> getRewardVideoPosList() {
        return rewardVideoPosList;
    }

    public SensorLogCofig getSensorLogCofig() {
        return sensorLogCofig;
    }

    public ShelfCornerInfo getShelfCornerInfo() {
        return shelfCornerInfo;
    }

    public List<ShelfTag> getShelfTagList() {
        return shelfTagList;
    }

    public ShieldAdConfig getShieldAdConfig() {
        return shieldAdConfig;
    }

    public List<AdStaticConfig> getSingleLuckyPrizePosList() {
        return singleLuckyPrizePosList;
    }

    public List<AdSource> getSourceAdList() {
        return sourceAdList;
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    /**
     * Walks one level into strongOperationConfig. It returns null when that group is null;
     * otherwise it returns the group's strongOperationApps list as stored, which may itself be
     * null or empty. For example, with strongOperationConfig never assigned, the result is null
     * rather than a NullPointerException, so callers still need their own null check. Java lets
     * this outer class read the nested class's private field directly.
     */
    public List<StrongOperationAppsConfig> getStrongOperationAppsConfigs() {
        return strongOperationConfig == null ? null : strongOperationConfig.strongOperationApps;
    }

    /**
     * Returns the whole StrongOperationConfig group, or null. Nothing in this class's own methods
     * assigns the field.
     */
    public StrongOperationConfig getStrongOperationConfig() {
        return strongOperationConfig;
    }

    public TabButtonInfo getTabButtonsInfo() {
        return tabButtonsInfo;
    }

    public List<TaskCenterLuckyPrize> getTaskCenterLuckyPrizePosList() {
        return taskCenterLuckyPrizePosList;
    }

    public ThreeServiceInfo getThreeServiceInfo() {
        return threeServiceInfo;
    }

    public UnCommonExitSwitch getUnCommonExitSwitch() {
        return unCommonExitSwitch;
    }

    public UserCenterExpressAdConfig getUserCenterExpressAdConfig() {
        return userCenterExpressAdConfig;
    }

    /**
     * Returns 0 when no version was set, since the field is a primitive int with no initializer.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Returns the videoFeedTabList field. The accessor name uses VideoSubTab, after the element
     * type, rather than the field's own name.
     */
    public List<VideoSubTab> getVideoSubTabList() {
        return videoFeedTabList;
    }

    public VipConfig getVipConfig() {
        return vipConfig;
    }

    /**
     * Despite its name, returns bookShelfHeaderSwitch, the value stored by
     * setBookShelfHeaderSwitch. It is the only read accessor for that field. The log report policy
     * itself comes from getLogReportPolicy.
     */
    public BookShelfHeaderSwitch logReportPolicy() {
        return bookShelfHeaderSwitch;
    }

    /**
     * Like the other outer setters, this stores the reference as given. It does not copy, accepts
     * null, and leaves every other field unchanged.
     */
    public void setAdCacheCountConfig(AdCacheCountConfig adCacheCountConfig) {
        this.adCacheCountConfig = adCacheCountConfig;
    }

    public void setAdCommonConfig(AdCommonConfig adCommonConfig) {
        this.adCommonConfig = adCommonConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdExpiredDurationList(List<AdExpiredConfig> adExpiredDurationList) {
        this.adExpiredDurationList = adExpiredDurationList;
    }

    public void setAdInfo(ConfigAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdListDataConfig(AdListDataConfig adListDataConfig) {
        this.adListDataConfig = adListDataConfig;
    }

    public void setAdListNotice(List<String> adListNotice) {
        this.adListNotice = adListNotice;
    }

    public void setAdLogoList(List<AdLogo> adLogoList) {
        this.adLogoList = adLogoList;
    }

    public void setAdLuckyPrizePosSixConfigList(List<AdLuckyPrizePosSixConfigList> adLuckyPrizePosSixConfigList) {
        this.adLuckyPrizePosSixConfigList = adLuckyPrizePosSixConfigList;
    }

    public void setAdvanceExposure(List<AdvanceExposure> advanceExposure) {
        this.advanceExposure = advanceExposure;
    }

    public void setAliAdConfig(AliAdConfig aliAdConfig) {
        this.aliAdConfig = aliAdConfig;
    }

    public void setAppExitConfig(AppExitConfig appExitConfig) {
        this.appExitConfig = appExitConfig;
    }

    public void setBindPhoneAndOpenCalendarConfig(BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig) {
        this.bindPhoneAndOpenCalendarConfig = bindPhoneAndOpenCalendarConfig;
    }

    public void setBindingConfig(BindingConfig bindingConfig) {
        this.bindingConfig = bindingConfig;
    }

    public void setBookEndDialogAtNoAd(List<DialogInfo> bookEndDialogAtNoAd) {
        this.bookEndDialogAtNoAd = bookEndDialogAtNoAd;
    }

    public void setBookReadAdInternalConfig(BookReadAdInternalConfig bookReadAdInternalConfig) {
        this.bookReadAdInternalConfig = bookReadAdInternalConfig;
    }

    public void setBookResPageSize(BookResPageSize bookResPageSize) {
        this.bookResPageSize = bookResPageSize;
    }

    public void setBookShelfAdTextShow(BookShelfAdTextShow bookShelfAdTextShow) {
        this.bookShelfAdTextShow = bookShelfAdTextShow;
    }

    public void setBookShelfHeaderSwitch(BookShelfHeaderSwitch bookShelfHeaderSwitch) {
        this.bookShelfHeaderSwitch = bookShelfHeaderSwitch;
    }

    public void setBookStoreGenderSwitch(BookStoreGenderSwitch bookStoreGenderSwitch) {
        this.bookStoreGenderSwitch = bookStoreGenderSwitch;
    }

    public void setBookViewBottomDownloadAdConfig(BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig) {
        this.bookViewBottomDownloadAdConfig = bookViewBottomDownloadAdConfig;
    }

    /**
     * Stores the list as given. The order of its entries carries meaning, per the field's own
     * comment, so callers must not sort or deduplicate it.
     */
    public void setBottomAdShowOrder(List<String> bottomAdShowOrder) {
        this.bottomAdShowOrder = bottomAdShowOrder;
    }

    public void setBottomStrongOperationAdConfig(BottomStrongOperationAdConfig bottomStrongOperationAdConfig) {
        this.bottomStrongOperationAdConfig = bottomStrongOperationAdConfig;
    }

    public void setChapterHeadAdConfig(ChapterHeadAdConfig chapterHeadAdConfig) {
        this.chapterHeadAdConfig = chapterHeadAdConfig;
    }

    public void setChapterRecommendBookConfig(ChapterRecommendBookConfig chapterRecommendBookConfig) {
        this.chapterRecommendBookConfig = chapterRecommendBookConfig;
    }

    public void setCommunityConfig(CommunityConfig communityConfig) {
        this.communityConfig = communityConfig;
    }

    public void setDefaultTtsSpeaker(TtsSpeakerConfig defaultTtsSpeaker) {
        this.defaultTtsSpeaker = defaultTtsSpeaker;
    }

    public void setDisplayLuckyPrize(DisplayLuckyPrize displayLuckyPrize) {
        this.displayLuckyPrize = displayLuckyPrize;
    }

    public void setExperimentingIdList(List<String> experimentingIdList) {
        this.experimentingIdList = experimentingIdList;
    }

    public void setFloatAdPageInterceptClickConfig(FloatAdPageInterceptClickConfig floatAdPageInterceptClickConfig) {
        this.floatAdPageInterceptClickConfig = floatAdPageInterceptClickConfig;
    }

    public void setFloatCloseRewardDialogConfig(FloatCloseRewardConfig floatCloseRewardDialogConfig) {
        this.floatCloseRewardDialogConfig = floatCloseRewardDialogConfig;
    }

    public void setForceAdClickConfig(ForceAdClickConfig forceAdClickConfig) {
        this.forceAdClickConfig = forceAdClickConfig;
    }

    public void setIncludeAdReqAdPosList(List<AdStaticConfig> includeAdReqAdPosList) {
        this.includeAdReqAdPosList = includeAdReqAdPosList;
    }

    public void setLandScopeDialog(LandScopeDialog landScopeDialog) {
        this.landScopeDialog = landScopeDialog;
    }

    public void setLimitChapterEndVideoConfig(LimitChapterEndVideoConfig limitChapterEndVideoConfig) {
        this.limitChapterEndVideoConfig = limitChapterEndVideoConfig;
    }

    public void setListenBookAdPosList(List<AdStaticConfig> listenBookAdPosList) {
        this.listenBookAdPosList = listenBookAdPosList;
    }

    public void setLogReportPolicy(LogReportPolicy logReportPolicy) {
        this.logReportPolicy = logReportPolicy;
    }

    public void setLoginCheckConfig(LoginCheckConfig loginCheckConfig) {
        this.loginCheckConfig = loginCheckConfig;
    }

    /**
     * Stores the AdConfigModel reference without copying. Later changes the caller makes to that
     * object are visible through getLuckyPrizeBackupAdConfig.
     */
    public void setLuckyPrizeBackupAdConfig(AdConfigModel luckyPrizeBackupAdConfig) {
        this.luckyPrizeBackupAdConfig = luckyPrizeBackupAdConfig;
    }

    public void setLuckyPrizeBannerAdList(List<AdStaticConfig> luckyPrizeBannerAdList) {
        this.luckyPrizeBannerAdList = luckyPrizeBannerAdList;
    }

    public void setLuckyPrizeBookShare(LuckyPrizeBookShare luckyPrizeBookShare) {
        this.luckyPrizeBookShare = luckyPrizeBookShare;
    }

    public void setLuckyPrizeConfig(LuckyPrizeConfig luckyPrizeConfig) {
        this.luckyPrizeConfig = luckyPrizeConfig;
    }

    public void setLuckyPrizeFakeExposurePosList(List<AdStaticConfig> luckyPrizeFakeExposurePosList) {
        this.luckyPrizeFakeExposurePosList = luckyPrizeFakeExposurePosList;
    }

    public void setLuckyPrizeGuidePosList(List<AdStaticConfig> luckyPrizeGuidePosList) {
        this.luckyPrizeGuidePosList = luckyPrizeGuidePosList;
    }

    public void setLuckyPrizeInfo(LuckyPrizeInfo luckyPrizeInfo) {
        this.luckyPrizeInfo = luckyPrizeInfo;
    }

    public void setLuckyPrizeTipConfig(LuckyPrizeTipConfig luckyPrizeTipConfig) {
        this.luckyPrizeTipConfig = luckyPrizeTipConfig;
    }

    public void setLuckyPrizeUnCommonExitDisplay(LuckyPrizeUnCommonExitDisplay luckyPrizeUnCommonExitDisplay) {
        this.luckyPrizeUnCommonExitDisplay = luckyPrizeUnCommonExitDisplay;
    }

    public void setMenuAdPosList(List<AdStaticConfig> menuAdPosList) {
        this.menuAdPosList = menuAdPosList;
    }

    public void setMessageRes(MessageResInfo messageRes) {
        this.messageRes = messageRes;
    }

    public void setNewBookShelfAdPosList(List<AdStaticConfig> newBookShelfAdPosList) {
        this.newBookShelfAdPosList = newBookShelfAdPosList;
    }

    /**
     * Assigns the same public field that callers can also set directly. Either route replaces the
     * previous list.
     */
    public void setNewBottomAdPosList(List<AdStaticConfig> newBottomAdPosList) {
        this.newBottomAdPosList = newBottomAdPosList;
    }

    public void setNewForceScreenAdConfig(NewForceScreenAdConfig newForceScreenAdConfig) {
        this.newForceScreenAdConfig = newForceScreenAdConfig;
    }

    public void setNewLuckyPrizeAdConfig(NewLuckyPrizeAdConfig newLuckyPrizeAdConfig) {
        this.newLuckyPrizeAdConfig = newLuckyPrizeAdConfig;
    }

    public void setNewLuckyPrizePosOrderConfig(NewLuckyPrizePosOrderConfig newLuckyPrizePosOrderConfig) {
        this.newLuckyPrizePosOrderConfig = newLuckyPrizePosOrderConfig;
    }

    public void setNewUserLoginSwitch(NewUserLoginSwitch newUserLoginSwitch) {
        this.newUserLoginSwitch = newUserLoginSwitch;
    }

    public void setNewUserTask(NewUserTask newUserTask) {
        this.newUserTask = newUserTask;
    }

    public void setOwnerIconFit(List<OwnerIconFit> ownerIconFit) {
        this.ownerIconFit = ownerIconFit;
    }

    /**
     * Writes the readReward field. It pairs with getReInfo, and its parameter is named reward
     * rather than after the field.
     */
    public void setReInfo(ReadReward reward) {
        this.readReward = reward;
    }

    public void setReadAddBookshelf(ReadAddBookshelf readAddBookshelf) {
        this.readAddBookshelf = readAddBookshelf;
    }

    public void setReadingMotivation(ReadingMotivation readingMotivation) {
        this.readingMotivation = readingMotivation;
    }

    public void setReadingMotivationBookConfig(ReadingMotivationBookConfig readingMotivationBookConfig) {
        this.readingMotivationBookConfig = readingMotivationBookConfig;
    }

    public void setRewardDialogAdPosList(List<AdStaticConfig> rewardDialogAdPosList) {
        this.rewardDialogAdPosList = rewardDialogAdPosList;
    }

    public void setRewardVideoPosList(List<AdStaticConfig> rewardVideoPosList) {
        this.rewardVideoPosList = rewardVideoPosList;
    }

    public void setSensorLogCofig(SensorLogCofig sensorLogCofig) {
        this.sensorLogCofig = sensorLogCofig;
    }

    public void setShelfCornerInfo(ShelfCornerInfo shelfCornerInfo) {
        this.shelfCornerInfo = shelfCornerInfo;
    }

    public void setShelfTagList(List<ShelfTag> shelfTagList) {
        this.shelfTagList = shelfTagList;
    }

    public void setShieldAdConfig(ShieldAdConfig shieldAdConfig) {
        this.shieldAdConfig = shieldAdConfig;
    }

    public void setSingleLuckyPrizePosList(List<AdStaticConfig> singleLuckyPrizePosList) {
        this.singleLuckyPrizePosList = singleLuckyPrizePosList;
    }

    public void setSourceAdList(List<AdSource> sourceAdList) {
        this.sourceAdList = sourceAdList;
    }

    public void setSplashConfig(SplashConfig splashConfig) {
        this.splashConfig = splashConfig;
    }

    public void setTabButtonsInfo(TabButtonInfo tabButtonsInfo) {
        this.tabButtonsInfo = tabButtonsInfo;
    }

    public void setTaskCenterLuckyPrizePosList(List<TaskCenterLuckyPrize> taskCenterLuckyPrizePosList) {
        this.taskCenterLuckyPrizePosList = taskCenterLuckyPrizePosList;
    }

    public void setThreeServiceInfo(ThreeServiceInfo threeServiceInfo) {
        this.threeServiceInfo = threeServiceInfo;
    }

    public void setUnCommonExitSwitch(UnCommonExitSwitch unCommonExitSwitch) {
        this.unCommonExitSwitch = unCommonExitSwitch;
    }

    /**
     * Sets the plain int version. No range check is applied, so a negative or zero value is stored
     * as is.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setVipConfig(VipConfig vipConfig) {
        this.vipConfig = vipConfig;
    }

    /**
     * Three plain int counts. A group created without any setter calls reports 0 for each, and
     * negative values are accepted.
     */
    public static class AdCacheCountConfig {
        private int bookView;
        private int luckyPrize;
        private int other;

        public int getBookView() {
            return bookView;
        }

        public int getLuckyPrize() {
            return luckyPrize;
        }

        public int getOther() {
            return other;
        }

        public void setBookView(int bookView) {
            this.bookView = bookView;
        }

        public void setLuckyPrize(int luckyPrize) {
            this.luckyPrize = luckyPrize;
        }

        public void setOther(int other) {
            this.other = other;
        }
    }

    /**
     * Three ordered AdStaticConfig lists. Its shape matches AdLuckyPrizePosSixConfigList,
     * TaskCenterLuckyPrize and the first, second and third lists of ConfigAdInfo, but the types
     * are distinct, so code written for one cannot accept another without copying the lists
     * across.
     */
    public static class NewLuckyPrizePosOrderConfig {
        private List<AdStaticConfig> adLuckyPrizePosFirstList;
        private List<AdStaticConfig> adLuckyPrizePosSecondList;
        private List<AdStaticConfig> adLuckyPrizePosThirdList;

        public List<AdStaticConfig> getAdLuckyPrizePosFirstList() {
            return adLuckyPrizePosFirstList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosSecondList() {
            return adLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosThirdList() {
            return adLuckyPrizePosThirdList;
        }

        public void setAdLuckyPrizePosFirstList(List<AdStaticConfig> adLuckyPrizePosFirstList) {
            this.adLuckyPrizePosFirstList = adLuckyPrizePosFirstList;
        }

        public void setAdLuckyPrizePosSecondList(List<AdStaticConfig> adLuckyPrizePosSecondList) {
            this.adLuckyPrizePosSecondList = adLuckyPrizePosSecondList;
        }

        public void setAdLuckyPrizePosThirdList(List<AdStaticConfig> adLuckyPrizePosThirdList) {
            this.adLuckyPrizePosThirdList = adLuckyPrizePosThirdList;
        }
    }

    /**
     * Getters only. Neither appName nor packageName has a setter, so within this class both keep
     * null unless filled by something other than its methods.
     */
    public static class StrongOperationApp {
        private String appName;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * Of its six fields, only rewardDelay and rewardViewType have setters. apps, level, rewardCoin
     * and rewardNoAdMinutes can only be read through this class's methods.
     */
    public static class StrongOperationAppsConfig {
        /**
         * 二次启动达标配置：需要强推的app列表
         */
        private List<StrongOperationApp> apps;

        /**
         * A String, not an int, so comparing two levels means comparing strings. That gives text
         * order, where "10" sorts before "9".
         */
        private String level;

        private int rewardCoin;

        private int rewardDelay;

        private int rewardNoAdMinutes;

        private int rewardViewType;

        public List<StrongOperationApp> getApps() {
            return apps;
        }

        public String getLevel() {
            return level;
        }

        public int getRewardCoin() {
            return rewardCoin;
        }

        public int getRewardDelay() {
            return rewardDelay;
        }

        public int getRewardNoAdMinutes() {
            return rewardNoAdMinutes;
        }

        public int getRewardViewType() {
            return rewardViewType;
        }

        public void setRewardDelay(int rewardDelay) {
            this.rewardDelay = rewardDelay;
        }

        public void setRewardViewType(int rewardViewType) {
            this.rewardViewType = rewardViewType;
        }
    }

    /**
     * strongOperationApps has no getter inside this class. The outer getStrongOperationAppsConfigs
     * reads it directly. Of the two int fields, only totalFinishCount has a setter.
     */
    public static class StrongOperationConfig {
        /**
         * 回弹app保留天数
         */
        private int strongOperationAppExpiredDays;

        /**
         * 上报该事件个数，超过可抽奖
         */
        private int totalFinishCount;

        /**
         * A private list read by the enclosing class through getStrongOperationAppsConfigs. It may
         * be null, and this class creates no default list.
         */
        private List<StrongOperationAppsConfig> strongOperationApps;

        public int getStrongOperationAppExpiredDays() {
            return strongOperationAppExpiredDays;
        }

        public int getTotalFinishCount() {
            return totalFinishCount;
        }

        public void setTotalFinishCount(int totalFinishCount) {
            this.totalFinishCount = totalFinishCount;
        }
    }

    /**
     * A single int mode for the lucky box flow. It reads 0 when the group exists but was never
     * set.
     */
    public static class AdConfig {
        /**
         * 开红包分两步，先开，在查看广告后提现  赋值0取不到  1倒计时操作  2为点击操作
         */
        private int luckyBoxRewardAdCountdown;

        public int getLuckyBoxRewardAdCountdown() {
            return luckyBoxRewardAdCountdown;
        }

        public void setLuckyBoxRewardAdCountdown(int luckyBoxRewardAdCountdown) {
            this.luckyBoxRewardAdCountdown = luckyBoxRewardAdCountdown;
        }
    }

    /**
     * Two report URL maps plus three ints. aliAdCloseCount starts at 2 and reportExposureFlipCount
     * at 1, so a newly constructed group is not all zeros. Only reportExposureSwitch starts at 0.
     */
    public static class AliAdConfig {
        /**
         * 阿里广告点击上报
         */
        private HashMap<String, String> aliAdClickReportUrl;
        /**
         * 阿里广告关闭上报   赋值0取不到阿里广告，关闭几个阿里广告之后必须结束页面
         */
        private int aliAdCloseCount = 2;
        /**
         * 阿里广告曝光上报
         */
        private HashMap<String, String> aliAdExposureReportUrl;
        /**
         * 如果开启阅读页阿里曝光，上报翻页的曝光
         */
        private int reportExposureFlipCount = 1;
        /**
         * Reads 0 until set. reportExposureFlipCount's comment ties that count to this switch
         * being on, but no code in this class links the two values.
         */
        private int reportExposureSwitch;

        /**
         * Returns the concrete HashMap stored by the setter, not a copy. Putting entries into the
         * result changes this config.
         */
        public HashMap<String, String> getAliAdClickReportUrl() {
            return aliAdClickReportUrl;
        }

        public int getAliAdCloseCount() {
            return aliAdCloseCount;
        }

        public HashMap<String, String> getAliAdExposureReportUrl() {
            return aliAdExposureReportUrl;
        }

        public int getReportExposureFlipCount() {
            return reportExposureFlipCount;
        }

        public int getReportExposureSwitch() {
            return reportExposureSwitch;
        }

        public void setAliAdClickReportUrl(HashMap<String, String> aliAdClickReportUrl) {
            this.aliAdClickReportUrl = aliAdClickReportUrl;
        }

        public void setAliAdCloseCount(int aliAdCloseCount) {
            this.aliAdCloseCount = aliAdCloseCount;
        }

        public void setAliAdExposureReportUrl(HashMap<String, String> aliAdExposureReportUrl) {
            this.aliAdExposureReportUrl = aliAdExposureReportUrl;
        }

        public void setReportExposureFlipCount(int reportExposureFlipCount) {
            this.reportExposureFlipCount = reportExposureFlipCount;
        }

        public void setReportExposureSwitch(int reportExposureSwitch) {
            this.reportExposureSwitch = reportExposureSwitch;
        }
    }

    /**
     * The class name is spelled SensorLogCofig. All three fields have getters only: two int flags
     * and a server URL string.
     */
    public static class SensorLogCofig {
        private int enableGPS;
        private int enableLog;
        private String serverUrl;

        public int getEnableGPS() {
            return enableGPS;
        }

        public int getEnableLog() {
            return enableLog;
        }

        public String getServerUrl() {
            return serverUrl;
        }
    }

    /**
     * Two display strings, both null until set. The getters return them as stored.
     */
    public static class VipConfig {
        //一元书城标题
        private String noOneVipDesc;
        //限时免费
        private String oneVipDesc;

        public String getNoOneVipDesc() {
            return noOneVipDesc;
        }

        public String getOneVipDesc() {
            return oneVipDesc;
        }

        public void setNoOneVipDesc(String noOneVipDesc) {
            this.noOneVipDesc = noOneVipDesc;
        }

        public void setOneVipDesc(String oneVipDesc) {
            this.oneVipDesc = oneVipDesc;
        }
    }

    /**
     * One int flag that reads 0 until set.
     */
    public static class UnCommonExitSwitch {
        private int isShowBookView;

        public int getIsShowBookView() {
            return isShowBookView;
        }

        public void setIsShowBookView(int isShowBookView) {
            this.isShowBookView = isShowBookView;
        }
    }

    /**
     * isShowAdText starts at 1, so a newly constructed instance differs from the usual all-zero
     * state of this file's switches.
     */
    public static class BookShelfAdTextShow {
        private int isShowAdText = 1;

        public int getIsShowAdText() {
            return isShowAdText;
        }

        public void setIsShowAdText(int isShowAdText) {
            this.isShowAdText = isShowAdText;
        }
    }

    /**
     * The five hour gaps each start at 24, and none of them has a setter. Within this class they
     * therefore stay 24, while the two strings and the two open flags can be set.
     */
    public static class BindPhoneAndOpenCalendarConfig {
        /**
         * 阅读页免广告领取后，跳alert小黄条间隔
         */
        private int bookReadFreeAdGapHours = 24;
        /**
         * Display text for the bookshelf prompt. It is null until set, and callers must handle
         * null before showing it.
         */
        private String bindPhoneForBookShelfContent;
        /**
         * Display text for the other prompt. It is null until set and not checked for emptiness.
         */
        private String bindPhoneForTextContent;
        /**
         * 连续阅读，跳alert小黄条时间
         */
        private int continueReadGapHours = 24;
        /**
         * An int flag that reads 0 until set.
         */
        private int openBindPhoneForBookShelf;
        /**
         * An int flag that reads 0 until set.
         */
        private int openCalendar;
        /**
         * 在我的界面，广告跳alert小黄条时间
         */
        private int menuAdGapHours = 24;
        /**
         * 我的，意见反馈跳alert小黄条时间
         */
        private int menuFeedbackGapHours = 24;
        /**
         * Starts at 24, like the other gap-hour fields, and has only a getter.
         */
        private int menuGetCashGapHours = 24;

        public String getBindPhoneForBookShelfContent() {
            return bindPhoneForBookShelfContent;
        }

        public String getBindPhoneForTextContent() {
            return bindPhoneForTextContent;
        }

        public int getBookReadFreeAdGapHours() {
            return bookReadFreeAdGapHours;
        }

        public int getContinueReadGapHours() {
            return continueReadGapHours;
        }

        public int getMenuAdGapHours() {
            return menuAdGapHours;
        }

        public int getMenuFeedbackGapHours() {
            return menuFeedbackGapHours;
        }

        public int getMenuGetCashGapHours() {
            return menuGetCashGapHours;
        }

        public int getOpenBindPhoneForBookShelf() {
            return openBindPhoneForBookShelf;
        }

        public int getOpenCalendar() {
            return openCalendar;
        }

        public void setBindPhoneForBookShelfContent(String bindPhoneForBookShelfContent) {
            this.bindPhoneForBookShelfContent = bindPhoneForBookShelfContent;
        }

        public void setBindPhoneForTextContent(String bindPhoneForTextContent) {
            this.bindPhoneForTextContent = bindPhoneForTextContent;
        }

        public void setOpenBindPhoneForBookShelf(int openBindPhoneForBookShelf) {
            this.openBindPhoneForBookShelf = openBindPhoneForBookShelf;
        }

        public void setOpenCalendar(int openCalendar) {
            this.openCalendar = openCalendar;
        }
    }

    /**
     * registrationDays starts at 3, so a constructed group that is never set reports 3 rather than
     * 0.
     */
    public static class ReadingMotivationBookConfig {
        /**
         * 当日阅读单本书达到注册天数弹窗
         */
        private int registrationDays = 3;

        public int getRegistrationDays() {
            return registrationDays;
        }

        public void setRegistrationDays(int registrationDays) {
            this.registrationDays = registrationDays;
        }
    }

    /**
     * Two chapter counts with non-zero initializers: 3 for the start and 2 for the distance. Both
     * can be overwritten through their setters.
     */
    public static class ChapterRecommendBookConfig {
        /**
         * 相隔章节后开始弹窗
         */
        private int distanceChapterNum = 2;
        /**
         * Starts at 3. Nothing checks that it stays positive or that it relates in any way to
         * distanceChapterNum.
         */
        private int startChapterNum = 3;

        public int getDistanceChapterNum() {
            return distanceChapterNum;
        }

        public int getStartChapterNum() {
            return startChapterNum;
        }

        public void setDistanceChapterNum(int distanceChapterNum) {
            this.distanceChapterNum = distanceChapterNum;
        }

        public void setStartChapterNum(int startChapterNum) {
            this.startChapterNum = startChapterNum;
        }
    }

    /**
     * A coin count and an int display switch. Both read 0 when unset, and no bound is enforced on
     * either.
     */
    public static class LimitChapterEndVideoConfig {
        /**
         * 达到章节末尾激励视频数量显示激励视频
         */
        private int chapterEndCoinCount;
        /**
         * 展示章节末尾激励视频 0不展示  1展示
         */
        private int chapterEndVideoDisplay;

        public int getChapterEndCoinCount() {
            return chapterEndCoinCount;
        }

        public int getChapterEndVideoDisplay() {
            return chapterEndVideoDisplay;
        }

        public void setChapterEndCoinCount(int chapterEndCoinCount) {
            this.chapterEndCoinCount = chapterEndCoinCount;
        }

        public void setChapterEndVideoDisplay(int chapterEndVideoDisplay) {
            this.chapterEndVideoDisplay = chapterEndVideoDisplay;
        }
    }

    /**
     * A single int switch, 0 until set.
     */
    public static class BookStoreGenderSwitch {
        /**
         * 书城页性别开关
         */
        private int genderSwitchEnable;

        public int getGenderSwitchEnable() {
            return genderSwitchEnable;
        }

        public void setGenderSwitchEnable(int genderSwitchEnable) {
            this.genderSwitchEnable = genderSwitchEnable;
        }
    }

    /**
     * A coin count and an int display switch, both 0 until set. No check ties one value to the
     * other.
     */
    public static class AppExitConfig {
        /**
         * 阅读章节末尾出现退出app弹窗的阳光币数量
         */
        private int appExitCoinCount;
        /**
         * 展示退出app弹窗 0不展示  1展示
         */
        private int showAppExitDialog;

        public int getAppExitCoinCount() {
            return appExitCoinCount;
        }

        public int getShowAppExitDialog() {
            return showAppExitDialog;
        }

        public void setAppExitCoinCount(int appExitCoinCount) {
            this.appExitCoinCount = appExitCoinCount;
        }

        public void setShowAppExitDialog(int showAppExitDialog) {
            this.showAppExitDialog = showAppExitDialog;
        }
    }

    /**
     * Two independent int switches, both 0 until set.
     */
    public static class NewUserLoginSwitch {
        /**
         * 展示用户登录弹窗 0不展示  1展示
         */
        private int showUserLoginDialogSwitch;
        /**
         * 使用手机号码自动登录 0不使用  1使用
         */
        private int usePhoneNumAutoLoginSwitch;

        public int getShowUserLoginDialogSwitch() {
            return showUserLoginDialogSwitch;
        }

        public int getUsePhoneNumAutoLoginSwitch() {
            return usePhoneNumAutoLoginSwitch;
        }

        public void setShowUserLoginDialogSwitch(int showUserLoginDialogSwitch) {
            this.showUserLoginDialogSwitch = showUserLoginDialogSwitch;
        }

        public void setUsePhoneNumAutoLoginSwitch(int usePhoneNumAutoLoginSwitch) {
            this.usePhoneNumAutoLoginSwitch = usePhoneNumAutoLoginSwitch;
        }
    }

    /**
     * Its value is read from the outer class through logReportPolicy(), not through a getter named
     * after this type.
     */
    public static class BookShelfHeaderSwitch {
        /**
         * 开启书架头部
         */
        private int showBookShelfHeader;

        public int getShowBookShelfHeader() {
            return showBookShelfHeader;
        }

        public void setShowBookShelfHeader(int showBookShelfHeader) {
            this.showBookShelfHeader = showBookShelfHeader;
        }
    }

    /**
     * Colours and the icon are plain strings. The class does not parse or check them, so a bad
     * colour string only fails once a caller tries to use it.
     */
    public static class ShelfTag {
        private String backgroundColor;
        private String desc;
        private String iconUrl;
        private int id;
        private String textColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Three strings that are stored and returned as given. A null or empty URL passes through
     * unchecked.
     */
    public static class ThreeServiceInfo {
        private String chatUrl;
        private String helpUrl;
        private String workTime;

        public String getChatUrl() {
            return chatUrl;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setChatUrl(String chatUrl) {
            this.chatUrl = chatUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }

    /**
     * logFileSize is a long while the other two limits are ints, so file sizes beyond the int
     * range can be held. Units are not fixed by this class.
     */
    public static class LogReportPolicy {

        /**
         * 日志上报延时时间
         */
        private int logReportDelay;

        /**
         * 日志文件最大限制
         */
        private long logFileSize;

        /**
         * 单次写入日志最大长度
         */
        private int singleWriteSize;

        /**
         * Returns the long size limit. It is 0 until setLogFileSize is called.
         */
        public long getLogFileSize() {
            return logFileSize;
        }

        public int getLogReportDelay() {
            return logReportDelay;
        }

        public int getSingleWriteSize() {
            return singleWriteSize;
        }

        public void setLogFileSize(long logFileSize) {
            this.logFileSize = logFileSize;
        }

        public void setLogReportDelay(int logReportDelay) {
            this.logReportDelay = logReportDelay;
        }

        public void setSingleWriteSize(int singleWriteSize) {
            this.singleWriteSize = singleWriteSize;
        }
    }

    /**
     * A single int switch, 0 until set.
     */
    public static class LandScopeDialog {
        /**
         * 横幅开关
         */
        private int landScopeDialogSwitch;

        public int getLandScopeDialogSwitch() {
            return landScopeDialogSwitch;
        }

        public void setLandScopeDialogSwitch(int landScopeDialogSwitch) {
            this.landScopeDialogSwitch = landScopeDialogSwitch;
        }
    }

    /**
     * Holds one int. The outer class keeps a List of these, so several values can coexist, and
     * their order is whatever the list holds.
     */
    public static class AdvanceExposure {
        /**
         * 特殊红包广告提前曝光时长
         */
        private int specialRedPacketAdvanceExposure;

        public int getSpecialRedPacketAdvanceExposure() {
            return specialRedPacketAdvanceExposure;
        }

        public void setSpecialRedPacketAdvanceExposure(int specialRedPacketAdvanceExposure) {
            this.specialRedPacketAdvanceExposure = specialRedPacketAdvanceExposure;
        }
    }

    /**
     * Wraps a single image URL string, null until set.
     */
    public static class Image {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * An int type code plus a list of images. Both the list and its elements may be null, since
     * nothing here creates defaults.
     */
    public static class DialogInfo {
        /**
         * 1,弹窗位置
         */
        private int dialogType;
        /**
         * Stored and returned by reference. A caller that modifies this list changes the dialog
         * data for every later reader.
         */
        private List<Image> imgList;

        public int getDialogType() {
            return dialogType;
        }

        public List<Image> getImgList() {
            return imgList;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public void setImgList(List<Image> imgList) {
            this.imgList = imgList;
        }
    }

    /**
     * Mostly display strings, plus three ints. All of them are null or 0 until their setters run,
     * so callers showing text must handle null themselves.
     */
    public static class MessageResInfo {
        /**
         * 广告list title
         */
        private String adListHeaderTitle;
        /**
         * 获取广告位没有数据是，不展示ui
         */
        private int adListShowGuide;
        /**
         * 广告list中是否显示奖励
         */
        private int adListShowReward;
        /**
         * 广告list 未与微信账号绑定的文案信息
         */
        private String adListUnBackSubTitle;
        /**
         * 广告list 未与微信账号绑定的文案信息
         */
        private String adListUnBackTitle;
        /**
         * 阅读页底部领取红包的title标题
         */
        private String luckyPrizeBookViewBottomTitle;
        /**
         * 规定体验期内封面露出vip的最大次数
         */
        private int maxExperienceVipCount;
        /**
         * 红包引导文字
         */
        private String redPacketHeaderTitle;
        /**
         * Display title string, null until set.
         */
        private String redPacketPrizeDownloadTitle;
        /**
         * Display subtitle string, null until set.
         */
        private String redPacketUnOpenSubtitle;
        /**
         * Display title string, null until set.
         */
        private String redPacketUnOpenTitle;

        public String getAdListHeaderTitle() {
            return adListHeaderTitle;
        }

        public int getAdListShowGuide() {
            return adListShowGuide;
        }

        public int getAdListShowReward() {
            return adListShowReward;
        }

        public String getAdListUnBackSubTitle() {
            return adListUnBackSubTitle;
        }

        public String getAdListUnBackTitle() {
            return adListUnBackTitle;
        }

        public String getLuckyPrizeBookViewBottomTitle() {
            return luckyPrizeBookViewBottomTitle;
        }

        public int getMaxExperienceVipCount() {
            return maxExperienceVipCount;
        }

        public String getRedPacketHeaderTitle() {
            return redPacketHeaderTitle;
        }

        public String getRedPacketPrizeDownloadTitle() {
            return redPacketPrizeDownloadTitle;
        }

        public String getRedPacketUnOpenSubtitle() {
            return redPacketUnOpenSubtitle;
        }

        public String getRedPacketUnOpenTitle() {
            return redPacketUnOpenTitle;
        }

        public void setAdListHeaderTitle(String adListHeaderTitle) {
            this.adListHeaderTitle = adListHeaderTitle;
        }

        public void setAdListShowGuide(int adListShowGuide) {
            this.adListShowGuide = adListShowGuide;
        }

        public void setAdListShowReward(int adListShowReward) {
            this.adListShowReward = adListShowReward;
        }

        public void setAdListUnBackSubTitle(String adListUnBackSubTitle) {
            this.adListUnBackSubTitle = adListUnBackSubTitle;
        }

        public void setAdListUnBackTitle(String adListUnBackTitle) {
            this.adListUnBackTitle = adListUnBackTitle;
        }

        public void setLuckyPrizeBookViewBottomTitle(String luckyPrizeBookViewBottomTitle) {
            this.luckyPrizeBookViewBottomTitle = luckyPrizeBookViewBottomTitle;
        }

        public void setMaxExperienceVipCount(int maxExperienceVipCount) {
            this.maxExperienceVipCount = maxExperienceVipCount;
        }

        public void setRedPacketHeaderTitle(String redPacketHeaderTitle) {
            this.redPacketHeaderTitle = redPacketHeaderTitle;
        }

        public void setRedPacketPrizeDownloadTitle(String redPacketPrizeDownloadTitle) {
            this.redPacketPrizeDownloadTitle = redPacketPrizeDownloadTitle;
        }

        public void setRedPacketUnOpenSubtitle(String redPacketUnOpenSubtitle) {
            this.redPacketUnOpenSubtitle = redPacketUnOpenSubtitle;
        }

        public void setRedPacketUnOpenTitle(String redPacketUnOpenTitle) {
            this.redPacketUnOpenTitle = redPacketUnOpenTitle;
        }
    }

    /**
     * Two URL strings and four ints, each with a getter and a setter. No value is checked for
     * range or format.
     */
    public static class LuckyPrizeInfo {
        /**
         * 普通奖池领取任务中心/看视频更多提示话术
         */
        private String commonPrizeUrl;
        /**
         * 深度阅读横幅弹窗阈值
         */
        private int deepReadingChapterNum;
        /**
         * 失败误触消耗金币，且失败不给红包
         */
        private int failCompleteRedPacketCount;
        /**
         * 横幅的书架快转
         */
        private int smartVideoEnable;
        /**
         * 特殊奖池领取任务中心/看视频更多提示话术
         */
        private String specialPrizeUrl;
        /**
         * 特殊奖池领取间隔时间逻辑设置
         */
        private int specialPrizeInterval;

        public String getCommonPrizeUrl() {
            return commonPrizeUrl;
        }

        public int getDeepReadingChapterNum() {
            return deepReadingChapterNum;
        }

        public int getFailCompleteRedPacketCount() {
            return failCompleteRedPacketCount;
        }

        public int getSmartVideoEnable() {
            return smartVideoEnable;
        }

        public int getSpecialPrizeInterval() {
            return specialPrizeInterval;
        }

        public String getSpecialPrizeUrl() {
            return specialPrizeUrl;
        }

        public void setCommonPrizeUrl(String commonPrizeUrl) {
            this.commonPrizeUrl = commonPrizeUrl;
        }

        public void setDeepReadingChapterNum(int deepReadingChapterNum) {
            this.deepReadingChapterNum = deepReadingChapterNum;
        }

        public void setFailCompleteRedPacketCount(int failCompleteRedPacketCount) {
            this.failCompleteRedPacketCount = failCompleteRedPacketCount;
        }

        public void setSmartVideoEnable(int smartVideoEnable) {
            this.smartVideoEnable = smartVideoEnable;
        }

        public void setSpecialPrizeInterval(int specialPrizeInterval) {
            this.specialPrizeInterval = specialPrizeInterval;
        }

        public void setSpecialPrizeUrl(String specialPrizeUrl) {
            this.specialPrizeUrl = specialPrizeUrl;
        }
    }

    /**
     * Two int enable flags, both 0 until set.
     */
    public static class ShelfCornerInfo {
        private int adCloseButtonEnable;
        private int redPacketLuckyPrizeEnable;

        public int getAdCloseButtonEnable() {
            return adCloseButtonEnable;
        }

        public int getRedPacketLuckyPrizeEnable() {
            return redPacketLuckyPrizeEnable;
        }

        public void setAdCloseButtonEnable(int adCloseButtonEnable) {
            this.adCloseButtonEnable = adCloseButtonEnable;
        }

        public void setRedPacketLuckyPrizeEnable(int redPacketLuckyPrizeEnable) {
            this.redPacketLuckyPrizeEnable = redPacketLuckyPrizeEnable;
        }
    }

    /**
     * Holds text colours, icons, a title and an int type code. Nothing checks that the type
     * matches one of the values listed in its comment.
     */
    public static class TabButton {
        /**
         * Colour as a string. It is not parsed here, so a malformed value surfaces only where it
         * is used.
         */
        private String color;
        /**
         * 频道通用icon样式
         */
        private String commonIcon;
        /**
         * 频道通用选中icon样式
         */
        private String commonSelectIcon;
        /**
         * 频道替换icon 样式
         */
        private String icon;
        /**
         * Selected-state colour string, null until set.
         */
        private String selectColor;
        /**
         * 频道替换选中icon样式
         */
        private String selectIcon;
        /**
         * Tab label string, null until set.
         */
        private String title;
        /**
         * 频道type,-1全部，1书架，2书城，3签到，4我的（签到，我的替换icon）
         */
        private int type;

        public String getColor() {
            return color;
        }

        public String getCommonIcon() {
            return commonIcon;
        }

        public String getCommonSelectIcon() {
            return commonSelectIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getSelectColor() {
            return selectColor;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCommonIcon(String commonIcon) {
            this.commonIcon = commonIcon;
        }

        public void setCommonSelectIcon(String commonSelectIcon) {
            this.commonSelectIcon = commonSelectIcon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSelectColor(String selectColor) {
            this.selectColor = selectColor;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * startTime and endTime are longs whose unit this class does not fix. Nothing checks that
     * startTime is not after endTime.
     */
    public static class TabButtonInfo {
        private long endTime;
        private long startTime;
        private List<TabButton> tabButtonsList;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<TabButton> getTabButtonsList() {
            return tabButtonsList;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTabButtonsList(List<TabButton> tabButtonsList) {
            this.tabButtonsList = tabButtonsList;
        }
    }

    /**
     * The basic unit of every position list in this file: an int adPos paired with an int count.
     * Both read 0 until set, and neither is range-checked.
     */
    public static class AdStaticConfig {
        private int adPos;
        private int count;

        public int getAdPos() {
            return adPos;
        }

        public int getCount() {
            return count;
        }

        public void setAdPos(int adPos) {
            this.adPos = adPos;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Three ordered AdStaticConfig lists with the same shape as the other three-list types. They
     * are stored and returned by reference.
     */
    public static class TaskCenterLuckyPrize {
        private List<AdStaticConfig> taskLuckyPrizePosFirstList;
        private List<AdStaticConfig> taskLuckyPrizePosSecondList;
        private List<AdStaticConfig> taskLuckyPrizePosThirdList;

        public List<AdStaticConfig> getTaskLuckyPrizePosFirstList() {
            return taskLuckyPrizePosFirstList;
        }

        public List<AdStaticConfig> getTaskLuckyPrizePosSecondList() {
            return taskLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getTaskLuckyPrizePosThirdList() {
            return taskLuckyPrizePosThirdList;
        }

        public void setTaskLuckyPrizePosFirstList(List<AdStaticConfig> taskLuckyPrizePosFirstList) {
            this.taskLuckyPrizePosFirstList = taskLuckyPrizePosFirstList;
        }

        public void setTaskLuckyPrizePosSecondList(List<AdStaticConfig> taskLuckyPrizePosSecondList) {
            this.taskLuckyPrizePosSecondList = taskLuckyPrizePosSecondList;
        }

        public void setTaskLuckyPrizePosThirdList(List<AdStaticConfig> taskLuckyPrizePosThirdList) {
            this.taskLuckyPrizePosThirdList = taskLuckyPrizePosThirdList;
        }
    }

    /**
     * A single int flag, read from the outer class through getReInfo.
     */
    public static class ReadReward {
        private int readRewardDialogEnable;

        public int getReadRewardDialogEnable() {
            return readRewardDialogEnable;
        }

        public void setReadRewardDialogEnable(int readRewardDialogEnable) {
            this.readRewardDialogEnable = readRewardDialogEnable;
        }
    }

    /**
     * Sixteen independent AdStaticConfig lists. Each starts null, and each is stored and returned
     * without copying.
     */
    public static class ConfigAdInfo {
        private List<AdStaticConfig> adBookEndPosList;
        private List<AdStaticConfig> adBookPosList;
        private List<AdStaticConfig> adChapterPosList;
        private List<AdStaticConfig> adLuckyBoxList;
        private List<AdStaticConfig> adLuckyPrizeAdvancedPosList;
        //全部缓存的zk配置
        private List<AdStaticConfig> adLuckyPrizeIncludeZKPosList;
        private List<AdStaticConfig> adLuckyPrizePosFirstList;
        private List<AdStaticConfig> adLuckyPrizePosSecondList;
        private List<AdStaticConfig> adLuckyPrizePosThirdList;
        private List<AdStaticConfig> adReadRewardPosList;
        private List<AdStaticConfig> adSplashPosList;
        /** 底部不确定广告位首次展示场景逻辑 **/
        private List<AdStaticConfig> bottomingAdPosList;
        private List<AdStaticConfig> preloadFourAdPosList;
        private List<AdStaticConfig> preloadOneAdPosList;
        private List<AdStaticConfig> preloadThreeAdPosList;
        private List<AdStaticConfig> preloadTwoAdPosList;

        public List<AdStaticConfig> getAdBookEndPosList() {
            return adBookEndPosList;
        }

        public List<AdStaticConfig> getAdBookPosList() {
            return adBookPosList;
        }

        public List<AdStaticConfig> getAdChapterPosList() {
            return adChapterPosList;
        }

        public List<AdStaticConfig> getAdLuckyBoxList() {
            return adLuckyBoxList;
        }

        public List<AdStaticConfig> getAdLuckyPrizeAdvancedPosList() {
            return adLuckyPrizeAdvancedPosList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosFirstList() {
            return adLuckyPrizePosFirstList;
        }

        /**
         * Returns adLuckyPrizeIncludeZKPosList, not a field called adLuckyPrizePosList. Its setter
         * setAdLuckyPrizePosList writes that same field.
         */
        public List<AdStaticConfig> getAdLuckyPrizePosList() {
            return adLuckyPrizeIncludeZKPosList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosSecondList() {
            return adLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosThirdList() {
            return adLuckyPrizePosThirdList;
        }

        public List<AdStaticConfig> getAdReadRewardPosList() {
            return adReadRewardPosList;
        }

        public List<AdStaticConfig> getAdSplashPosList() {
            return adSplashPosList;
        }

        public List<AdStaticConfig> getBottomingAdPosList() {
            return bottomingAdPosList;
        }

        public List<AdStaticConfig> getPreloadFourAdPosList() {
            return preloadFourAdPosList;
        }

        public List<AdStaticConfig> getPreloadOneAdPosList() {
            return preloadOneAdPosList;
        }

        public List<AdStaticConfig> getPreloadThreeAdPosList() {
            return preloadThreeAdPosList;
        }

        public List<AdStaticConfig> getPreloadTwoAdPosList() {
            return preloadTwoAdPosList;
        }

        public void setAdBookEndPosList(List<AdStaticConfig> adBookEndPosList) {
            this.adBookEndPosList = adBookEndPosList;
        }

        public void setAdBookPosList(List<AdStaticConfig> adBookPosList) {
            this.adBookPosList = adBookPosList;
        }

        public void setAdChapterPosList(List<AdStaticConfig> adChapterPosList) {
            this.adChapterPosList = adChapterPosList;
        }

        public void setAdLuckyBoxList(List<AdStaticConfig> adLuckyBoxList) {
            this.adLuckyBoxList = adLuckyBoxList;
        }

        public void setAdLuckyPrizeAdvancedPosList(List<AdStaticConfig> adLuckyPrizeAdvancedPosList) {
            this.adLuckyPrizeAdvancedPosList = adLuckyPrizeAdvancedPosList;
        }

        public void setAdLuckyPrizePosFirstList(List<AdStaticConfig> adLuckyPrizePosFirstList) {
            this.adLuckyPrizePosFirstList = adLuckyPrizePosFirstList;
        }

        /**
         * Writes adLuckyPrizeIncludeZKPosList. The method name and the field name differ, so both
         * must be kept in step when renaming.
         */
        public void setAdLuckyPrizePosList(List<AdStaticConfig> adLuckyPrizeIncludeZKPosList) {
            this.adLuckyPrizeIncludeZKPosList = adLuckyPrizeIncludeZKPosList;
        }

        public void setAdLuckyPrizePosSecondList(List<AdStaticConfig> adLuckyPrizePosSecondList) {
            this.adLuckyPrizePosSecondList = adLuckyPrizePosSecondList;
        }

        public void setAdLuckyPrizePosThirdList(List<AdStaticConfig> adLuckyPrizePosThirdList) {
            this.adLuckyPrizePosThirdList = adLuckyPrizePosThirdList;
        }

        public void setAdReadRewardPosList(List<AdStaticConfig> adReadRewardPosList) {
            this.adReadRewardPosList = adReadRewardPosList;
        }

        public void setAdSplashPosList(List<AdStaticConfig> adSplashPosList) {
            this.adSplashPosList = adSplashPosList;
        }

        public void setBottomingAdPosList(List<AdStaticConfig> bottomingAdPosList) {
            this.bottomingAdPosList = bottomingAdPosList;
        }

        public void setPreloadFourAdPosList(List<AdStaticConfig> preloadFourAdPosList) {
            this.preloadFourAdPosList = preloadFourAdPosList;
        }

        public void setPreloadOneAdPosList(List<AdStaticConfig> preloadOneAdPosList) {
            this.preloadOneAdPosList = preloadOneAdPosList;
        }

        public void setPreloadThreeAdPosList(List<AdStaticConfig> preloadThreeAdPosList) {
            this.preloadThreeAdPosList = preloadThreeAdPosList;
        }

        public void setPreloadTwoAdPosList(List<AdStaticConfig> preloadTwoAdPosList) {
            this.preloadTwoAdPosList = preloadTwoAdPosList;
        }
    }

    /**
     * Eight int values for ads, each with a getter and a setter, and each 0 until set.
     */
    public static class AdCommonConfig {
        /**
         * 前后端控制广告显示时间
         */
        private int adCloseSwitch;

        /**
         * An int display flag, 0 until set.
         */
        private int appAdDownloadDialogDisplay;

        /**
         * 章节、书末底部广告请求失败后重新去拉取的延时时间
         */
        private int bottomAdFetchFailDelay;

        /**
         * An int switch, 0 until set.
         */
        private int customAdDownloadDialogSwitch;

        /**
         * 首页广告页 APP冷启动或被其他页面覆盖回来后，获取广告间隔时间
         */
        private int foregroundSplashAdDelay;

        /**
         * 广告安装/打开、应用详情弹窗的显示次数
         */
        private int installOrOpenDialogCount;

        /**
         * An int switch, 0 until set.
         */
        private int sensorAdRequestSwitch;

        /**
         * An int switch, 0 until set.
         */
        private int signAdSwitch;

        public int getAdCloseSwitch() {
            return adCloseSwitch;
        }

        public int getAppAdDownloadDialogDisplay() {
            return appAdDownloadDialogDisplay;
        }

        public int getBottomAdFetchFailDelay() {
            return bottomAdFetchFailDelay;
        }

        public int getCustomAdDownloadDialogSwitch() {
            return customAdDownloadDialogSwitch;
        }

        public int getForegroundSplashAdDelay() {
            return foregroundSplashAdDelay;
        }

        public int getInstallOrOpenDialogCount() {
            return installOrOpenDialogCount;
        }

        public int getSensorAdRequestSwitch() {
            return sensorAdRequestSwitch;
        }

        public int getSignAdSwitch() {
            return signAdSwitch;
        }

        public void setAdCloseSwitch(int adCloseSwitch) {
            this.adCloseSwitch = adCloseSwitch;
        }

        public void setAppAdDownloadDialogDisplay(int appAdDownloadDialogDisplay) {
            this.appAdDownloadDialogDisplay = appAdDownloadDialogDisplay;
        }

        public void setBottomAdFetchFailDelay(int bottomAdFetchFailDelay) {
            this.bottomAdFetchFailDelay = bottomAdFetchFailDelay;
        }

        public void setCustomAdDownloadDialogSwitch(int customAdDownloadDialogSwitch) {
            this.customAdDownloadDialogSwitch = customAdDownloadDialogSwitch;
        }

        public void setForegroundSplashAdDelay(int foregroundSplashAdDelay) {
            this.foregroundSplashAdDelay = foregroundSplashAdDelay;
        }

        public void setInstallOrOpenDialogCount(int installOrOpenDialogCount) {
            this.installOrOpenDialogCount = installOrOpenDialogCount;
        }

        public void setSensorAdRequestSwitch(int sensorAdRequestSwitch) {
            this.sensorAdRequestSwitch = sensorAdRequestSwitch;
        }

        public void setSignAdSwitch(int signAdSwitch) {
            this.signAdSwitch = signAdSwitch;
        }
    }

    /**
     * Holds two String lists and a List of Integer. An element of shieldAdPositionList unboxes to
     * int when read into an int, so a null element would throw NullPointerException there.
     */
    public static class ShieldAdConfig {
        /**
         * 黑名单(渠道)
         */
        private List<String> blackList;
        /**
         * 需要屏蔽广告的位置列表
         */
        private List<Integer> shieldAdPositionList;
        /**
         * 白名单(渠道)
         */
        private List<String> whiteList;

        public List<String> getBlackList() {
            return blackList;
        }

        public List<Integer> getShieldAdPositionList() {
            return shieldAdPositionList;
        }

        public List<String> getWhiteList() {
            return whiteList;
        }

        public void setBlackList(List<String> blackList) {
            this.blackList = blackList;
        }

        public void setShieldAdPositionList(List<Integer> shieldAdPositionList) {
            this.shieldAdPositionList = shieldAdPositionList;
        }

        public void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }
    }

    /**
     * An advertiser id, an int flag and a minute count, all 0 until set. Nothing prevents two
     * entries in the outer list from sharing an advertiserId.
     */
    public static class AdExpiredConfig {
        private int advertiserId;
        private int isUseExpired;
        private int minutes;

        public int getAdvertiserId() {
            return advertiserId;
        }

        public int getIsUseExpired() {
            return isUseExpired;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
        }

        public void setIsUseExpired(int isUseExpired) {
            this.isUseExpired = isUseExpired;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }
    }

    /**
     * Defines one font-size range and an interval. Nothing enforces that fontBegin is at most
     * fontEnd, or that ranges in the enclosing list do not overlap. Code that picks an entry for a
     * given size must decide whether the ends count as inside the range.
     */
    public static class AdInternalConfig {
        /**
         * 每几章展示一次插屏广告
         */
        private int adInterval;
        /**
         * 字体开始大小
         */
        private int fontBegin;
        /**
         * 字体结束大小
         */
        private int fontEnd;

        public int getAdInterval() {
            return adInterval;
        }

        public int getFontBegin() {
            return fontBegin;
        }

        public int getFontEnd() {
            return fontEnd;
        }

        public void setAdInterval(int adInterval) {
            this.adInterval = adInterval;
        }

        public void setFontBegin(int fontBegin) {
            this.fontBegin = fontBegin;
        }

        public void setFontEnd(int fontEnd) {
            this.fontEnd = fontEnd;
        }
    }

    /**
     * Wraps a list of AdInternalConfig ranges. The list may be null or unordered, since nothing
     * sorts or checks it.
     */
    public static class BookReadAdInternalConfig {
        private List<AdInternalConfig> font2AdIntervalList;

        public List<AdInternalConfig> getFont2AdIntervalList() {
            return font2AdIntervalList;
        }

        public void setFont2AdIntervalList(List<AdInternalConfig> font2AdIntervalList) {
            this.font2AdIntervalList = font2AdIntervalList;
        }
    }

    /**
     * Public fields with no accessors, and no method of the outer class assigns this group. Values
     * are read directly, for example push.readInterval.
     */
    public static class BookViewPushBook {
        /**
         * 推书开关
         */
        public int pushBookSwitch;
        /**
         * 持续阅读多少分钟提示推荐换一本书
         */
        public int readInterval;
        /**
         * A public int, 0 unless assigned. No unit is fixed by this class.
         */
        public int readProgress;
    }

    /**
     * Public int fields with no accessors. Each reads 0 unless assigned directly.
     */
    public static class BookViewRecommendRead {
        /**
         * A public int switch, 0 unless assigned.
         */
        public int backRecommendSwitch;
        /**
         * 新用户打开是否推荐换一本书（对比老用户，推荐换一本书最少章节）
         */
        public int newUserRecommendChapterLimit;
        /**
         * 老用户按打开是否推荐换一本书（对比新用户，推荐换一本书最少章节）
         */
        public int oldUserRecommendChapterLimit;
        /**
         * 多少天之前打开的老用户
         */
        public int userRecommendDayLimit;
    }

    /**
     * A single chapter count with a getter and a setter, 0 until set.
     */
    public static class ReadAddBookshelf {
        private int chapterNum;

        public int getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }
    }

    /**
     * All fields are public and there are no accessors. The two int codes and the strings are read
     * and written directly, and nothing checks the codes against the values listed in the
     * comments.
     */
    public static class AdSource {
        /**
         * 广告平台
         * 1. 头条
         * 2:百度
         * 3:广点通
         * 4:本地广告
         * 5:第三方服务器api请求
         * 6:阿里广告
         * 7:360
         * 13：快手
         */
        public int adApiType;
        /**
         * 广告的代码位,后续用于查询监测文案缓存
         */
        public String adCodeId;
        /**
         * A public description string that may be null.
         */
        public String adDescription;
        /**
         * A public image string that may be null.
         */
        public String adPic;
        /**
         * 广告的位置
         */
        public int adPos;
        /**
         * A public scheme string that may be null. It is stored without parsing.
         */
        public String adScheme;
        /**
         * A public title string that may be null.
         */
        public String adTitle;
        /**
         * 广告来源：1.头条 2.百度 3.广点通 7.妙推
         */
        public int advertiserId;
    }

    /**
     * Three tip strings, each null until set.
     */
    public static class LuckyPrizeTipConfig {
        private String luckyPrizeFailTaskTip;
        private String luckyPrizeSameRewardTaskTip;
        private String luckyPrizeStartTaskTip;

        public String getLuckyPrizeFailTaskTip() {
            return luckyPrizeFailTaskTip;
        }

        public String getLuckyPrizeSameRewardTaskTip() {
            return luckyPrizeSameRewardTaskTip;
        }

        public String getLuckyPrizeStartTaskTip() {
            return luckyPrizeStartTaskTip;
        }

        public void setLuckyPrizeFailTaskTip(String luckyPrizeFailTaskTip) {
            this.luckyPrizeFailTaskTip = luckyPrizeFailTaskTip;
        }

        public void setLuckyPrizeSameRewardTaskTip(String luckyPrizeSameRewardTaskTip) {
            this.luckyPrizeSameRewardTaskTip = luckyPrizeSameRewardTaskTip;
        }

        public void setLuckyPrizeStartTaskTip(String luckyPrizeStartTaskTip) {
            this.luckyPrizeStartTaskTip = luckyPrizeStartTaskTip;
        }
    }

    /**
     * A single int limit, 0 until set.
     */
    public static class ForceAdClickConfig {
        private int forceClickAdLimitCount;

        public int getForceClickAdLimitCount() {
            return forceClickAdLimitCount;
        }

        public void setForceClickAdLimitCount(int forceClickAdLimitCount) {
            this.forceClickAdLimitCount = forceClickAdLimitCount;
        }
    }

    /**
     * canRewardDuration starts at 5 and has no setter, so within this class it stays 5. The two
     * strings can be set.
     */
    public static class BottomStrongOperationAdConfig {
        /**
         * 可领奖时长，默认5秒，单位秒
         */
        private int canRewardDuration = 5;
        /**
         * 奖励描述,话术
         */
        private String rewardDesc;
        /**
         * 奖励标题，默认为空
         */
        private String rewardTitle;

        public int getCanRewardDuration() {
            return canRewardDuration;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public String getRewardTitle() {
            return rewardTitle;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setRewardTitle(String rewardTitle) {
            this.rewardTitle = rewardTitle;
        }
    }

    /**
     * Every field has a setter. The int fields start at 5, 300, 3 and 3, so a newly constructed
     * instance already carries usable numbers.
     */
    public static class BookViewBottomDownloadAdConfig {
        /**
         * 广告下载口号
         */
        private String btnDesc;
        /**
         * 可领奖时长，默认5秒，单位秒
         */
        private int canRewardDuration = 5;
        /**
         * 有效下载时长，默认300秒，单位秒
         */
        private int effectiveDownloadDuration = 300;
        /**
         * 本地缓存天数，默认3天，单位天
         */
        private int localAppShowDays = 3;
        /**
         * 最多可记录多少个下载记录，默认3个
         */
        private int recordAppCount = 3;
        /**
         * 奖励描述,话术
         */
        private String rewardDesc;

        public String getBtnDesc() {
            return btnDesc;
        }

        public int getCanRewardDuration() {
            return canRewardDuration;
        }

        public int getEffectiveDownloadDuration() {
            return effectiveDownloadDuration;
        }

        public int getLocalAppShowDays() {
            return localAppShowDays;
        }

        public int getRecordAppCount() {
            return recordAppCount;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public void setBtnDesc(String btnDesc) {
            this.btnDesc = btnDesc;
        }

        public void setCanRewardDuration(int canRewardDuration) {
            this.canRewardDuration = canRewardDuration;
        }

        public void setEffectiveDownloadDuration(int effectiveDownloadDuration) {
            this.effectiveDownloadDuration = effectiveDownloadDuration;
        }

        public void setLocalAppShowDays(int localAppShowDays) {
            this.localAppShowDays = localAppShowDays;
        }

        public void setRecordAppCount(int recordAppCount) {
            this.recordAppCount = recordAppCount;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }
    }

    /**
     * A single int switch, 0 until set.
     */
    public static class FloatAdPageInterceptClickConfig {
        /**
         * 1：强制使能浮层弹push, 配合章节末&章节头一起使用
         */
        private int interceptClickSwitch;

        public int getInterceptClickSwitch() {
            return interceptClickSwitch;
        }

        public void setInterceptClickSwitch(int interceptClickSwitch) {
            this.interceptClickSwitch = interceptClickSwitch;
        }
    }

    /**
     * 浮层及页面广告点击 push 激励弹窗是否弹出开关配置
     **/
    public static class FloatCloseRewardConfig {
        /**
         * 浮层广告是否走激励视频
         */
        private int floatRewardVideoSwitch;
        /**
         * 底部弹窗领金币是否展示弹窗
         */
        private int rewardVideoDialogSwitch;

        /**
         * Both switches have getters, but only floatRewardVideoSwitch has a setter.
         * rewardVideoDialogSwitch therefore stays 0 through this class's methods.
         */
        public int getFloatRewardVideoSwitch() {
            return floatRewardVideoSwitch;
        }

        /**
         * Returns rewardVideoDialogSwitch. Nothing in this class assigns it, so it reads 0 through
         * this class's methods.
         */
        public int getRewardVideoDialogSwitch() {
            return rewardVideoDialogSwitch;
        }

        public void setFloatRewardVideoSwitch(int floatRewardVideoSwitch) {
            this.floatRewardVideoSwitch = floatRewardVideoSwitch;
        }
    }

    /**
     * One long delay and one int delay, both 0 until set. No unit is fixed by this class.
     */
    public static class SplashConfig {
        /**
         * Stored as a long, but its setter takes an int and widens it. Values set through
         * setSplashAdLoadDataDelay therefore stay within the int range, for example at most
         * 2147483647.
         */
        private long splashAdLoadDataDelay;
        private int splashFetchDelayTime;

        public long getSplashAdLoadDataDelay() {
            return splashAdLoadDataDelay;
        }

        public int getSplashFetchDelayTime() {
            return splashFetchDelayTime;
        }

        /**
         * The int parameter widens to long on assignment, so a value such as 3000 is stored as
         * 3000L.
         */
        public void setSplashAdLoadDataDelay(int splashAdLoadDataDelay) {
            this.splashAdLoadDataDelay = splashAdLoadDataDelay;
        }

        public void setSplashFetchDelayTime(int splashFetchDelayTime) {
            this.splashFetchDelayTime = splashFetchDelayTime;
        }
    }

    /**
     * Two int codes with getters and setters, both 0 until set.
     */
    public static class BindingConfig {
        /**
         * 广告列表统计类型  0：关闭广告列表统计 1：广告列表统计
         */
        private int countTerminateAdList;
        /**
         * 关闭广告列表统计TI    0：在app内统计 1：使用usagestats统计（注：以使用usagestats的统计为准）
         */
        private int killProcessStrategy;

        public int getCountTerminateAdList() {
            return countTerminateAdList;
        }

        public int getKillProcessStrategy() {
            return killProcessStrategy;
        }

        public void setCountTerminateAdList(int countTerminateAdList) {
            this.countTerminateAdList = countTerminateAdList;
        }

        public void setKillProcessStrategy(int killProcessStrategy) {
            this.killProcessStrategy = killProcessStrategy;
        }
    }

    /**
     * A logo URL paired with an int advertiser id. The outer list can hold several entries with
     * the same id.
     */
    public static class AdLogo {
        private String adLogoUrl;
        private int advertiserId;

        public String getAdLogoUrl() {
            return adLogoUrl;
        }

        public int getAdvertiserId() {
            return advertiserId;
        }

        public void setAdLogoUrl(String adLogoUrl) {
            this.adLogoUrl = adLogoUrl;
        }

        public void setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
        }
    }

    /**
     * Three ordered AdStaticConfig lists. It has the same shape as the other three-list types but
     * is a separate class.
     */
    public static class AdLuckyPrizePosSixConfigList {
        private List<AdStaticConfig> adLuckyPrizePosFirstList;
        private List<AdStaticConfig> adLuckyPrizePosSecondList;
        private List<AdStaticConfig> adLuckyPrizePosThirdList;

        public List<AdStaticConfig> getAdLuckyPrizePosFirstList() {
            return adLuckyPrizePosFirstList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosSecondList() {
            return adLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosThirdList() {
            return adLuckyPrizePosThirdList;
        }

        public void setAdLuckyPrizePosFirstList(List<AdStaticConfig> adLuckyPrizePosFirstList) {
            this.adLuckyPrizePosFirstList = adLuckyPrizePosFirstList;
        }

        public void setAdLuckyPrizePosSecondList(List<AdStaticConfig> adLuckyPrizePosSecondList) {
            this.adLuckyPrizePosSecondList = adLuckyPrizePosSecondList;
        }

        public void setAdLuckyPrizePosThirdList(List<AdStaticConfig> adLuckyPrizePosThirdList) {
            this.adLuckyPrizePosThirdList = adLuckyPrizePosThirdList;
        }
    }

    /**
     * Its single count has a getter only, so within this class it stays 0.
     */
    public static class UserCenterExpressAdConfig {
        /**
         * 我的页面展示广告数量
         */
        private int expressAdDisplayCount;

        public int getExpressAdDisplayCount() {
            return expressAdDisplayCount;
        }
    }

    /**
     * Holds a List of Integer progress values. The list is not sorted or checked, and reading a
     * null element into an int throws NullPointerException.
     */
    public static class ReadingMotivation {
        /**
         * 单书阅读进度提醒，显示在进度条上方提示
         */
        private List<Integer> singleBookReadProgress;

        public List<Integer> getSingleBookReadProgress() {
            return singleBookReadProgress;
        }

        public void setSingleBookReadProgress(List<Integer> singleBookReadProgress) {
            this.singleBookReadProgress = singleBookReadProgress;
        }
    }

    /**
     * A version-string list with a getter and a setter, plus an hour gap that has only a getter
     * and so stays 0 through this class's methods.
     */
    public static class LoginCheckConfig {
        private List<String> checkVersionList;
        /**
         * Has a getter but no setter in this class, so it reads 0 unless assigned by means other
         * than this class's methods.
         */
        private int permissionDennyGapHours;

        public List<String> getCheckVersionList() {
            return checkVersionList;
        }

        public int getPermissionDennyGapHours() {
            return permissionDennyGapHours;
        }

        public void setCheckVersionList(List<String> checkVersionList) {
            this.checkVersionList = checkVersionList;
        }
    }

    /**
     * Every field has a getter and a setter. Six start at non-zero values:
     * bookShelfLuckyPrizeSwitch 1, luckyPrizeCancelDialogExchangeCount 10,
     * luckyPrizeIgnoreCheckTaskDelay 500, luckyPrizeLoadAdRightNow 1, luckyPrizeSeriesFailCount 2
     * and luckyPrizeTotalFinishCount 3. luckyPrizeSeriesFailCount and seriesFailCount are separate
     * fields, starting at 2 and 0.
     */
    public static class LuckyPrizeConfig {
        /**
         * 开关 0.关 1.开
         */
        private int backAdStrategyOpen;
        /**
         * 书架快转上报开关
         */
        private int bookShelfLuckyPrizeSwitch = 1;
        /**
         * 是否清掉使用过的rewardvideo
         */
        private int deletePlayedRewardVideo;
        /**
         * 当模板渲染的广告平台为三家以上时，是否进行填充奖池图
         */
        private int fillLuckyPrizeAdSwitch;
        /**
         * 大图激励视频取消弹窗开关（累计金币数量）
         */
        private int luckyPrizeCancelDialogExchangeCount = 10;
        /**
         * 阅读时长满足后，延时再去检测任务列表
         */
        private long luckyPrizeIgnoreCheckTaskDelay = 500;
        /**
         * 阅读时长满足后，延时再回弹动画和弹窗
         */
        private int luckyPrizeIgnoreOnPauseActionDelay;
        /**
         * 是否立即拉去视频（大图所有缓存都在此列，请求广告）
         */
        private int luckyPrizeLoadAdRightNow = 1;
        /**
         * 为空时重试拉取次数
         */
        private int luckyPrizeNullListRetryCount;
        /**
         * 关闭页面时，延时再回弹动画和弹窗
         */
        private int luckyPrizeOnPauseActionDelay;
        /**
         * 大图页面关闭按钮倒计时显示，500为一个单位
         */
        private LuckyPrizePageCountDown luckyPrizePageCountDown;
        /**
         * 大图开屏引导页面出现关闭按钮，单位为秒
         */
        private int luckyPrizePageGuideShowClose;
        /**
         * 达到后解开多个点击关闭限制(累计误触次数)
         */
        private int luckyPrizeSeriesFailCount = 2;
        /**
         * 达到次数获得大奖（抽奖成功次数）
         */
        private int luckyPrizeTotalFinishCount = 3;
        /**
         * 双大图指南页展示总次数
         */
        private int newDoubleLuckyPrizeGuideCount;
        /**
         * 大图红包功能开启时间
         */
        private long newLuckyPrizeStartTime;
        /**
         * 单大图指南页展示总次数
         */
        private int newSingleLuckyPrizeGuideCount;

        /**
         *  老用户大图红包功能开启时间
         */
        private long oldUserNewLuckyPrizeStartTime;
        /**
         * 达到后解开点击关闭限制(连续误触次数)
         */
        private int seriesFailCount;
        /**
         * 是否展示新的特殊大图
         */
        private int showNewSpecialLuckyPrize;

        public int getBackAdStrategyOpen() {
            return backAdStrategyOpen;
        }

        public int getBookShelfLuckyPrizeSwitch() {
            return bookShelfLuckyPrizeSwitch;
        }

        public int getDeletePlayedRewardVideo() {
            return deletePlayedRewardVideo;
        }

        public int getFillLuckyPrizeAdSwitch() {
            return fillLuckyPrizeAdSwitch;
        }

        public int getLuckyPrizeCancelDialogExchangeCount() {
            return luckyPrizeCancelDialogExchangeCount;
        }

        /**
         * Returns a long, unlike the other delays in this class, which are ints. It starts at 500
         * unless set.
         */
        public long getLuckyPrizeIgnoreCheckTaskDelay() {
            return luckyPrizeIgnoreCheckTaskDelay;
        }

        public int getLuckyPrizeIgnoreOnPauseActionDelay() {
            return luckyPrizeIgnoreOnPauseActionDelay;
        }

        public int getLuckyPrizeLoadAdRightNow() {
            return luckyPrizeLoadAdRightNow;
        }

        public int getLuckyPrizeNullListRetryCount() {
            return luckyPrizeNullListRetryCount;
        }

        public int getLuckyPrizeOnPauseActionDelay() {
            return luckyPrizeOnPauseActionDelay;
        }

        public LuckyPrizePageCountDown getLuckyPrizePageCountDown() {
            return luckyPrizePageCountDown;
        }

        public int getLuckyPrizePageGuideShowClose() {
            return luckyPrizePageGuideShowClose;
        }

        public int getLuckyPrizeSeriesFailCount() {
            return luckyPrizeSeriesFailCount;
        }

        public int getLuckyPrizeTotalFinishCount() {
            return luckyPrizeTotalFinishCount;
        }

        public int getNewDoubleLuckyPrizeGuideCount() {
            return newDoubleLuckyPrizeGuideCount;
        }

        public long getNewLuckyPrizeStartTime() {
            return newLuckyPrizeStartTime;
        }

        public int getNewSingleLuckyPrizeGuideCount() {
            return newSingleLuckyPrizeGuideCount;
        }

        public long getOldUserNewLuckyPrizeStartTime() {
            return oldUserNewLuckyPrizeStartTime;
        }

        public int getSeriesFailCount() {
            return seriesFailCount;
        }

        public int getShowNewSpecialLuckyPrize() {
            return showNewSpecialLuckyPrize;
        }

        public void setBackAdStrategyOpen(int backAdStrategyOpen) {
            this.backAdStrategyOpen = backAdStrategyOpen;
        }

        public void setBookShelfLuckyPrizeSwitch(int bookShelfLuckyPrizeSwitch) {
            this.bookShelfLuckyPrizeSwitch = bookShelfLuckyPrizeSwitch;
        }

        public void setDeletePlayedRewardVideo(int deletePlayedRewardVideo) {
            this.deletePlayedRewardVideo = deletePlayedRewardVideo;
        }

        public void setFillLuckyPrizeAdSwitch(int fillLuckyPrizeAdSwitch) {
            this.fillLuckyPrizeAdSwitch = fillLuckyPrizeAdSwitch;
        }

        public void setLuckyPrizeCancelDialogExchangeCount(int luckyPrizeCancelDialogExchangeCount) {
            this.luckyPrizeCancelDialogExchangeCount = luckyPrizeCancelDialogExchangeCount;
        }

        /**
         * Takes a long, so it can store delays beyond the int range, unlike the int-typed delay
         * setters beside it.
         */
        public void setLuckyPrizeIgnoreCheckTaskDelay(long luckyPrizeIgnoreCheckTaskDelay) {
            this.luckyPrizeIgnoreCheckTaskDelay = luckyPrizeIgnoreCheckTaskDelay;
        }

        public void setLuckyPrizeIgnoreOnPauseActionDelay(int luckyPrizeIgnoreOnPauseActionDelay) {
            this.luckyPrizeIgnoreOnPauseActionDelay = luckyPrizeIgnoreOnPauseActionDelay;
        }

        public void setLuckyPrizeLoadAdRightNow(int luckyPrizeLoadAdRightNow) {
            this.luckyPrizeLoadAdRightNow = luckyPrizeLoadAdRightNow;
        }

        public void setLuckyPrizeNullListRetryCount(int luckyPrizeNullListRetryCount) {
            this.luckyPrizeNullListRetryCount = luckyPrizeNullListRetryCount;
        }

        public void setLuckyPrizeOnPauseActionDelay(int luckyPrizeOnPauseActionDelay) {
            this.luckyPrizeOnPauseActionDelay = luckyPrizeOnPauseActionDelay;
        }

        public void setLuckyPrizePageCountDown(LuckyPrizePageCountDown luckyPrizePageCountDown) {
            this.luckyPrizePageCountDown = luckyPrizePageCountDown;
        }

        public void setLuckyPrizePageGuideShowClose(int luckyPrizePageGuideShowClose) {
            this.luckyPrizePageGuideShowClose = luckyPrizePageGuideShowClose;
        }

        public void setLuckyPrizeSeriesFailCount(int luckyPrizeSeriesFailCount) {
            this.luckyPrizeSeriesFailCount = luckyPrizeSeriesFailCount;
        }

        public void setLuckyPrizeTotalFinishCount(int luckyPrizeTotalFinishCount) {
            this.luckyPrizeTotalFinishCount = luckyPrizeTotalFinishCount;
        }

        public void setNewDoubleLuckyPrizeGuideCount(int newDoubleLuckyPrizeGuideCount) {
            this.newDoubleLuckyPrizeGuideCount = newDoubleLuckyPrizeGuideCount;
        }

        public void setNewLuckyPrizeStartTime(long newLuckyPrizeStartTime) {
            this.newLuckyPrizeStartTime = newLuckyPrizeStartTime;
        }

        public void setNewSingleLuckyPrizeGuideCount(int newSingleLuckyPrizeGuideCount) {
            this.newSingleLuckyPrizeGuideCount = newSingleLuckyPrizeGuideCount;
        }

        public void setOldUserNewLuckyPrizeStartTime(long oldUserNewLuckyPrizeStartTime) {
            this.oldUserNewLuckyPrizeStartTime = oldUserNewLuckyPrizeStartTime;
        }

        public void setSeriesFailCount(int seriesFailCount) {
            this.seriesFailCount = seriesFailCount;
        }

        public void setShowNewSpecialLuckyPrize(int showNewSpecialLuckyPrize) {
            this.showNewSpecialLuckyPrize = showNewSpecialLuckyPrize;
        }
    }

    /**
     * Two ints, start and end, both 0 until set. Nothing checks that start is not greater than
     * end.
     */
    public static class LuckyPrizePageCountDown {
        private int end;
        private int start;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    /**
     * Four int counts and minute limits with getters and setters, each 0 until set.
     */
    public static class LuckyPrizeBookShare {
        /**
         * 分享多少次（每天）
         */
        private int shareCount;
        /**
         * 分享多长时间(分钟），主动分享
         */
        private int shareMinute;
        /**
         * 多少人阅读限免书籍
         */
        private int sharePersonCount;
        /**
         * 人阅读分享多长时间（分钟），帮助分享
         */
        private int sharePersonMinute;

        public int getShareCount() {
            return shareCount;
        }

        public int getShareMinute() {
            return shareMinute;
        }

        public int getSharePersonCount() {
            return sharePersonCount;
        }

        public int getSharePersonMinute() {
            return sharePersonMinute;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setShareMinute(int shareMinute) {
            this.shareMinute = shareMinute;
        }

        public void setSharePersonCount(int sharePersonCount) {
            this.sharePersonCount = sharePersonCount;
        }

        public void setSharePersonMinute(int sharePersonMinute) {
            this.sharePersonMinute = sharePersonMinute;
        }
    }

    /**
     * Two int flags with getters and setters, both 0 until set.
     */
    public static class LuckyPrizeUnCommonExitDisplay {
        /** 性别一致&&开关开时，目录页的阳光兔 **/
        private int catalogDisplay;
        /** 特殊阳光兔奖池是否展示，0：不展示；1：展示 **/
        private int unCommonExitDisplay;

        public int getCatalogDisplay() {
            return catalogDisplay;
        }

        public int getUnCommonExitDisplay() {
            return unCommonExitDisplay;
        }

        public void setCatalogDisplay(int catalogDisplay) {
            this.catalogDisplay = catalogDisplay;
        }

        public void setUnCommonExitDisplay(int unCommonExitDisplay) {
            this.unCommonExitDisplay = unCommonExitDisplay;
        }
    }

    /**
     * A switch and a count, both 0 until set. This group is reachable from the outer class only
     * through getCustomPushConfig.
     */
    public static class CustomPushConfig {
        /**
         * An int switch that reads 0 until setPushDialogSwitch is called.
         */
        private int pushDialogSwitch;

        /**
         * 自定义推送弹窗显示的阳光币数量
         */
        private int pushDisplayCount;

        public int getPushDialogSwitch() {
            return pushDialogSwitch;
        }

        public int getPushDisplayCount() {
            return pushDisplayCount;
        }

        public void setPushDialogSwitch(int pushDialogSwitch) {
            this.pushDialogSwitch = pushDialogSwitch;
        }

        public void setPushDisplayCount(int pushDisplayCount) {
            this.pushDisplayCount = pushDisplayCount;
        }
    }

    /**
     * Four URL strings stored and returned as given. A null or empty value passes through
     * unchecked.
     */
    public static class CommunityConfig {
        /**
         * 社区书首页H5地址
         */
        private String bookCircleUrl;

        /**
         * 评论发布
         */
        private String bookCommentPublishUrl;

        /**
         * 评论回复
         */
        private String bookCommentReplyUrl;

        /**
         * 回复的回复
         */
        private String bookReplyToReplyUrl;

        public String getBookCircleUrl() {
            return bookCircleUrl;
        }

        public String getBookCommentPublishUrl() {
            return bookCommentPublishUrl;
        }

        public String getBookCommentReplyUrl() {
            return bookCommentReplyUrl;
        }

        public String getBookReplyToReplyUrl() {
            return bookReplyToReplyUrl;
        }

        public void setBookCircleUrl(String bookCircleUrl) {
            this.bookCircleUrl = bookCircleUrl;
        }

        public void setBookCommentPublishUrl(String bookCommentPublishUrl) {
            this.bookCommentPublishUrl = bookCommentPublishUrl;
        }

        public void setBookCommentReplyUrl(String bookCommentReplyUrl) {
            this.bookCommentReplyUrl = bookCommentReplyUrl;
        }

        public void setBookReplyToReplyUrl(String bookReplyToReplyUrl) {
            this.bookReplyToReplyUrl = bookReplyToReplyUrl;
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AppStaticConfigInfo and keeps
     * a reference to it. It holds three ints with getters and setters.
     */
    public class NewForceScreenAdConfig {
        /**
         * An int, 0 until set. No ordering with forceAdClickEnd is enforced.
         */
        private int forceAdClickBegin;
        /**
         * An int, 0 until set. It may be less than forceAdClickBegin without any error.
         */
        private int forceAdClickEnd;
        /**
         * An int limit, 0 until set, with no bound checked.
         */
        private int forceAdClickLimit;

        public int getForceAdClickBegin() {
            return forceAdClickBegin;
        }

        public int getForceAdClickEnd() {
            return forceAdClickEnd;
        }

        public int getForceAdClickLimit() {
            return forceAdClickLimit;
        }

        public void setForceAdClickBegin(int forceAdClickBegin) {
            this.forceAdClickBegin = forceAdClickBegin;
        }

        public void setForceAdClickEnd(int forceAdClickEnd) {
            this.forceAdClickEnd = forceAdClickEnd;
        }

        public void setForceAdClickLimit(int forceAdClickLimit) {
            this.forceAdClickLimit = forceAdClickLimit;
        }
    }

    /**
     * A non-static inner class that needs an enclosing instance to be created. It holds three int
     * policy values, each 0 until set.
     */
    public class NewLuckyPrizeAdConfig {
        /**
         * An int policy code, 0 until set.
         */
        private int adCachePolicy;
        /**
         * 检查缓存过期
         */
        private int checkAdQueueExpired;
        /**
         * 缓存策略,1:全部缓存, 2:当天缓存
         */
        private int luckyPrizeNewCachePolicy;

        public int getAdCachePolicy() {
            return adCachePolicy;
        }

        public int getCheckAdQueueExpired() {
            return checkAdQueueExpired;
        }

        public int getLuckyPrizeNewCachePolicy() {
            return luckyPrizeNewCachePolicy;
        }

        public void setAdCachePolicy(int adCachePolicy) {
            this.adCachePolicy = adCachePolicy;
        }

        public void setCheckAdQueueExpired(int checkAdQueueExpired) {
            this.checkAdQueueExpired = checkAdQueueExpired;
        }

        public void setLuckyPrizeNewCachePolicy(int luckyPrizeNewCachePolicy) {
            this.luckyPrizeNewCachePolicy = luckyPrizeNewCachePolicy;
        }
    }

    /**
     * A non-static inner class. Money is held as a float, so amounts such as 0.1 are stored as the
     * nearest float value, not exactly.
     */
    public class NewUserTask {
        /**
         * 新手任务提示兑换页，按钮点击跳转页面，xxx元现金已满，点击提现
         */
        private String newUserExchange;
        /**
         * 新手任务累计最高赚多少现金，用户创建时0，完成时使用新数据
         */
        private float newUserGetMaxMoney;
        /**
         * 新手任务提示兑换页，xxx推送累计赚
         */
        private String newUserPushGetMoney;
        /**
         * 赚取1元需要再阅读几章
         */
        private int newUserReadChapter;

        public String getNewUserExchange() {
            return newUserExchange;
        }

        public float getNewUserGetMaxMoney() {
            return newUserGetMaxMoney;
        }

        public String getNewUserPushGetMoney() {
            return newUserPushGetMoney;
        }

        public int getNewUserReadChapter() {
            return newUserReadChapter;
        }

        public void setNewUserExchange(String newUserExchange) {
            this.newUserExchange = newUserExchange;
        }

        public void setNewUserGetMaxMoney(float newUserGetMaxMoney) {
            this.newUserGetMaxMoney = newUserGetMaxMoney;
        }

        public void setNewUserPushGetMoney(String newUserPushGetMoney) {
            this.newUserPushGetMoney = newUserPushGetMoney;
        }

        public void setNewUserReadChapter(int newUserReadChapter) {
            this.newUserReadChapter = newUserReadChapter;
        }
    }

    /**
     * Every list here is a raw String that is stored and returned without parsing. An empty or
     * null value reaches consumers unchanged.
     */
    public static class AdListDataConfig {
        /**
         * 底部广告list
         */
        private String bottomAdListInfo;
        /**
         * 章节头部广告list
         */
        private String chapterHeadAdListInfo;
        /**
         * 假红包广告列表
         */
        private String fakeLuckyPrizeAdListInfo;
        /**
         * 第一次进入书籍展示的广告list
         */
        private String firstAdListInfo;
        /**
         * 首屏大图广告队列
         */
        private String firstScreenLuckyPrizeAdListInfo;
        /**
         * 第四次进入书籍展示的广告list
         */
        private String fourAdListInfo;
        /**
         * 开红包广告list
         */
        private String luckyBoxAdListInfo;
        /**
         * 展示不确定底部广告的激励视频list
         */
        private String luckyPrizeRewardVideoInfo;
        /**
         * 菜单广告list
         */
        private String menuAdListInfo;
        /**
         * 新书架广告
         */
        private String newBookShelfAdListInfo;
        /**
         * 新书籍页广告
         */
        private String newBookViewAdListInfo;
        /**
         * 首屏红包和后续所有红包逻辑中的策略配置，确定一个列表，几个去缓存
         */
        private String newCacheLuckyPrizeAdListInfo;
        /**
         * 新的大图广告list信息
         */
        private String newLuckyPrizeAdListInfo;
        /**
         * 阅读奖励广告list
         */
        private String readRewardAdListInfo;
        /**
         * 激励弹窗广告list
         */
        private String rewardDialogAdListInfo;
        /**
         * 激励视频广告list
         */
        private String rewardVideoAdListInfo;
        /**
         * 第二次进入书籍展示的广告list
         */
        private String secondAdListInfo;
        /**
         * 第二屏大图广告队列
         */
        private String secondScreenLuckyPrizeAdListInfo;
        /**
         * 单张大图广告list
         */
        private String singleLuckyPrizeAdListInfo;
        /**
         * 任务中心广告list
         */
        private String taskCenterAdListInfo;
        /**
         * 第三次进入书籍展示的广告list
         */
        private String thirdAdListInfo;
        /**
         * 第三屏大图广告队列
         */
        private String thirdScreenLuckyPrizeAdListInfo;

        public String getBottomAdListInfo() {
            return bottomAdListInfo;
        }

        public String getChapterHeadAdListInfo() {
            return chapterHeadAdListInfo;
        }

        public String getFakeLuckyPrizeAdListInfo() {
            return fakeLuckyPrizeAdListInfo;
        }

        public String getFirstAdListInfo() {
            return firstAdListInfo;
        }

        public String getFirstScreenLuckyPrizeAdListInfo() {
            return firstScreenLuckyPrizeAdListInfo;
        }

        public String getFourAdListInfo() {
            return fourAdListInfo;
        }

        public String getLuckyBoxAdListInfo() {
            return luckyBoxAdListInfo;
        }

        public String getLuckyPrizeRewardVideoInfo() {
            return luckyPrizeRewardVideoInfo;
        }

        public String getMenuAdListInfo() {
            return menuAdListInfo;
        }

        public String getNewBookShelfAdListInfo() {
            return newBookShelfAdListInfo;
        }

        public String getNewBookViewAdListInfo() {
            return newBookViewAdListInfo;
        }

        public String getNewCacheLuckyPrizeAdListInfo() {
            return newCacheLuckyPrizeAdListInfo;
        }

        public String getNewLuckyPrizeAdListInfo() {
            return newLuckyPrizeAdListInfo;
        }

        public String getReadRewardAdListInfo() {
            return readRewardAdListInfo;
        }

        public String getRewardDialogAdListInfo() {
            return rewardDialogAdListInfo;
        }

        public String getRewardVideoAdListInfo() {
            return rewardVideoAdListInfo;
        }

        public String getSecondAdListInfo() {
            return secondAdListInfo;
        }

        public String getSecondScreenLuckyPrizeAdListInfo() {
            return secondScreenLuckyPrizeAdListInfo;
        }

        public String getSingleLuckyPrizeAdListInfo() {
            return singleLuckyPrizeAdListInfo;
        }

        public String getTaskCenterAdListInfo() {
            return taskCenterAdListInfo;
        }

        public String getThirdAdListInfo() {
            return thirdAdListInfo;
        }

        public String getThirdScreenLuckyPrizeAdListInfo() {
            return thirdScreenLuckyPrizeAdListInfo;
        }

        public void setBottomAdListInfo(String bottomAdListInfo) {
            this.bottomAdListInfo = bottomAdListInfo;
        }

        public void setChapterHeadAdListInfo(String chapterHeadAdListInfo) {
            this.chapterHeadAdListInfo = chapterHeadAdListInfo;
        }

        public void setFakeLuckyPrizeAdListInfo(String fakeLuckyPrizeAdListInfo) {
            this.fakeLuckyPrizeAdListInfo = fakeLuckyPrizeAdListInfo;
        }

        public void setFirstAdListInfo(String firstAdListInfo) {
            this.firstAdListInfo = firstAdListInfo;
        }

        public void setFirstScreenLuckyPrizeAdListInfo(String firstScreenLuckyPrizeAdListInfo) {
            this.firstScreenLuckyPrizeAdListInfo = firstScreenLuckyPrizeAdListInfo;
        }

        public void setFourAdListInfo(String fourAdListInfo) {
            this.fourAdListInfo = fourAdListInfo;
        }

        public void setLuckyBoxAdListInfo(String luckyBoxAdListInfo) {
            this.luckyBoxAdListInfo = luckyBoxAdListInfo;
        }

        public void setLuckyPrizeRewardVideoInfo(String luckyPrizeRewardVideoInfo) {
            this.luckyPrizeRewardVideoInfo = luckyPrizeRewardVideoInfo;
        }

        public void setMenuAdListInfo(String menuAdListInfo) {
            this.menuAdListInfo = menuAdListInfo;
        }

        public void setNewBookShelfAdListInfo(String newBookShelfAdListInfo) {
            this.newBookShelfAdListInfo = newBookShelfAdListInfo;
        }

        public void setNewBookViewAdListInfo(String newBookViewAdListInfo) {
            this.newBookViewAdListInfo = newBookViewAdListInfo;
        }

        public void setNewCacheLuckyPrizeAdListInfo(String newCacheLuckyPrizeAdListInfo) {
            this.newCacheLuckyPrizeAdListInfo = newCacheLuckyPrizeAdListInfo;
        }

        public void setNewLuckyPrizeAdListInfo(String newLuckyPrizeAdListInfo) {
            this.newLuckyPrizeAdListInfo = newLuckyPrizeAdListInfo;
        }

        public void setReadRewardAdListInfo(String readRewardAdListInfo) {
            this.readRewardAdListInfo = readRewardAdListInfo;
        }

        public void setRewardDialogAdListInfo(String rewardDialogAdListInfo) {
            this.rewardDialogAdListInfo = rewardDialogAdListInfo;
        }

        public void setRewardVideoAdListInfo(String rewardVideoAdListInfo) {
            this.rewardVideoAdListInfo = rewardVideoAdListInfo;
        }

        public void setSecondAdListInfo(String secondAdListInfo) {
            this.secondAdListInfo = secondAdListInfo;
        }

        public void setSecondScreenLuckyPrizeAdListInfo(String secondScreenLuckyPrizeAdListInfo) {
            this.secondScreenLuckyPrizeAdListInfo = secondScreenLuckyPrizeAdListInfo;
        }

        public void setSingleLuckyPrizeAdListInfo(String singleLuckyPrizeAdListInfo) {
            this.singleLuckyPrizeAdListInfo = singleLuckyPrizeAdListInfo;
        }

        public void setTaskCenterAdListInfo(String taskCenterAdListInfo) {
            this.taskCenterAdListInfo = taskCenterAdListInfo;
        }

        public void setThirdAdListInfo(String thirdAdListInfo) {
            this.thirdAdListInfo = thirdAdListInfo;
        }

        public void setThirdScreenLuckyPrizeAdListInfo(String thirdScreenLuckyPrizeAdListInfo) {
            this.thirdScreenLuckyPrizeAdListInfo = thirdScreenLuckyPrizeAdListInfo;
        }
    }

    /**
     * A non-static inner class holding two int sizes with getters and setters, both 0 until set.
     */
    public class BookResPageSize {
        private int bookShelfBannerSize;
        /**
         * 新手任务书列表数量
         */
        private int newUserTaskBookSize;

        public int getBookShelfBannerSize() {
            return bookShelfBannerSize;
        }

        public int getNewUserTaskBookSize() {
            return newUserTaskBookSize;
        }

        public void setBookShelfBannerSize(int bookShelfBannerSize) {
            this.bookShelfBannerSize = bookShelfBannerSize;
        }

        public void setNewUserTaskBookSize(int newUserTaskBookSize) {
            this.newUserTaskBookSize = newUserTaskBookSize;
        }
    }

    /**
     * A non-static inner class. Its four ints mix seconds and milliseconds by their own comments,
     * so readers must convert before combining them.
     */
    public class ChapterHeadAdConfig {
        /**
         * 章节头部底部描述开关
         */
        private int bottomDescriptionSwitch;
        /**
         * 可点击时间间隔，单位为s
         */
        private int forceAdExposureDelay;
        /**
         * 轮询间隔，单位ms
         */
        private int forceAdExposureInternal;
        /**
         * 可点击次数
         */
        private int forceAdExposureLimitCount;

        public int getBottomDescriptionSwitch() {
            return bottomDescriptionSwitch;
        }

        public int getForceAdExposureDelay() {
            return forceAdExposureDelay;
        }

        public int getForceAdExposureInternal() {
            return forceAdExposureInternal;
        }

        public int getForceAdExposureLimitCount() {
            return forceAdExposureLimitCount;
        }

        public void setBottomDescriptionSwitch(int bottomDescriptionSwitch) {
            this.bottomDescriptionSwitch = bottomDescriptionSwitch;
        }

        public void setForceAdExposureDelay(int forceAdExposureDelay) {
            this.forceAdExposureDelay = forceAdExposureDelay;
        }

        public void setForceAdExposureInternal(int forceAdExposureInternal) {
            this.forceAdExposureInternal = forceAdExposureInternal;
        }

        public void setForceAdExposureLimitCount(int forceAdExposureLimitCount) {
            this.forceAdExposureLimitCount = forceAdExposureLimitCount;
        }
    }

    /**
     * A non-static inner class holding one int delay. It is 0 until set, and no unit is fixed
     * here.
     */
    public class DisplayLuckyPrize {
        /**
         * An int that reads 0 until setDisplayDelay is called.
         */
        private int displayDelay;

        public int getDisplayDelay() {
            return displayDelay;
        }

        public void setDisplayDelay(int displayDelay) {
            this.displayDelay = displayDelay;
        }
    }

    /**
     * A non-static inner class holding an int position, a reminder string and two int state flags.
     * Nothing checks positions for uniqueness across the list.
     */
    public class OwnerIconFit {
        /**
         * 位置
         */
        private int iconPos;
        /**
         * 提醒文案
         */
        private String iconReminder;
        /**
         * 提醒开关
         */
        private int iconReminderState;
        /**
         * 图标开关
         */
        private int iconState;

        public int getIconPos() {
            return iconPos;
        }

        public String getIconReminder() {
            return iconReminder;
        }

        public int getIconReminderState() {
            return iconReminderState;
        }

        public int getIconState() {
            return iconState;
        }

        public void setIconPos(int iconPos) {
            this.iconPos = iconPos;
        }

        public void setIconReminder(String iconReminder) {
            this.iconReminder = iconReminder;
        }

        public void setIconReminderState(int iconReminderState) {
            this.iconReminderState = iconReminderState;
        }

        public void setIconState(int iconState) {
            this.iconState = iconState;
        }
    }
}
