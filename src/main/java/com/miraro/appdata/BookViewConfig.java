/*
 * Serves app-wide static settings parsed from a JSON file, with each getter falling back to a
 * fixed default when anything is missing. loadConfig returns the cached staticConfigInfo. On a
 * cache miss it reads the file whose name is stored in preferences; when that fails, it starts an
 * async load of common_static_config.json, whose callback fills the cache later, so the triggering
 * call still gets defaults. setCommonStaticConfig compares a server version with the stored one
 * and downloads the new file on a background executor. It persists the version and filename only
 * after the file parses. The static cache is written both from the caller's thread and from the
 * download thread.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.AdLogo;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.BookViewPushBook;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.BookViewRecommendRead;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.LogReportPolicy;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.LoginCheckConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.OwnerIconFit;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.ReadAddBookshelf;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.ReadingMotivation;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.SensorLogCofig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.SplashConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo.UserCenterExpressAdConfig;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;

import java.util.List;

/**
 *描述: 应用通用静态配置
 *
 */
public class BookViewConfig extends AdConfigBase {


    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile BookViewConfig instance;
    /**
     * Static parsed config shared by every getter. It stays null until a file parse or the async
     * default load succeeds.
     */
    private static AppStaticConfigInfo staticConfigInfo;

    private BookViewConfig() {
    }

    /**
     * May return null. Every getter checks for null and substitutes its own default.
     */
    private AppStaticConfigInfo loadConfig() {
        try {
            // Once cached, the config is not reread here; only loadLocalCommonConfig and
            // setCommonStaticConfig replace it.
            if (staticConfigInfo != null) {
                return staticConfigInfo;
            }
            String fileName = PreferenceUtils.getPreferences("COMMON_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(fileName)) {
                // The load is asynchronous, so this call still returns null and the caller uses
                // defaults.
                loadDefaultConfigAsync ();
            } else {
                boolean fileExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName);
                if (!fileExist) {
                    loadDefaultConfigAsync ();
                } else {
                    String fileContent = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
                    if (TextUtils.isEmpty(fileContent)) {
                        loadDefaultConfigAsync ();
                    } else {
                        // A parse that yields null falls through to the default load, leaving the
                        // cache null for now.
                        staticConfigInfo = AppGsonUtils.GsonToBean(fileContent, AppStaticConfigInfo.class);
                        if (staticConfigInfo == null) {
                            loadDefaultConfigAsync ();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception along the read path also falls back to the default load.
            e.printStackTrace();
            loadDefaultConfigAsync ();
        }
        return staticConfigInfo;
    }

    /**
     * The task's callback stores its result into the static cache. Each loadConfig call made while
     * the cache is still null can start another such task.
     */
    private void loadDefaultConfigAsync() {
        ConfigFileLoadTask fileLoadTask = new ConfigFileLoadTask(new ConfigReadCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo configInfo) {
                staticConfigInfo = configInfo;
            }
        });
        fileLoadTask.execute(new String[]{"common_static_config.json"});
    }

    public static BookViewConfig getInstance() {
        if (instance == null) {
            synchronized (BookViewConfig.class) {
                if (instance == null) {
                    instance = new BookViewConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取开屏延迟时间
     *
     * @return 时间(毫秒)
     */
    public long getAdDataSplashFetchDelay() {
        // Defaults to 1500 ms when the config or splash section is missing or the value is 0.
        AppStaticConfigInfo adConfigInfo = loadConfig();
        if (adConfigInfo == null) {
            return 1500L;
        }
        SplashConfig splashConfig = adConfigInfo.getSplashConfig();
        if (splashConfig == null) {
            return 1500L;
        }
        long delay = splashConfig.getSplashAdLoadDataDelay();
        return delay == 0 ? 1500L : delay;
    }

    /**
     * Returns null when there is no item, config or logo list. Returns the URL of the first entry
     * whose advertiserId matches. Returns an empty string when the list has entries but none
     * match.
     */
    public String getAdLogoUrl(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return null;
        }
        int advertiserId = adPosItem.advertiserId;
        AppStaticConfigInfo adConfigInfo = loadConfig();
        if (adConfigInfo == null) {
            return null;
        }
        String adLogoUrl;
        List<AdLogo> adLogoList = adConfigInfo.getAdLogoList();
        if (adLogoList == null || adLogoList.size() == 0) {
            return null;
        }
        int count = adLogoList.size();
        for (int i = 0; i < count; i++) {
            if (adLogoList.get(i).getAdvertiserId() == advertiserId) {
                adLogoUrl = adLogoList.get(i).getAdLogoUrl();
                return adLogoUrl;
            }
        }
        return "";
    }

    /**
     * 获取阅读多少章加入书架的配置
     *
     * @return
     */
    public int getAddBookshelfChapterNum() {
        // Defaults to 5 chapters when the config is missing or the value is 0.
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 5;
        ReadAddBookshelf addBookshelf = configInfo.getReadAddBookshelf();
        if (addBookshelf == null) return 5;
        int chapterNum = addBookshelf.getChapterNum();
        return chapterNum == 0 ? 5 : chapterNum;
    }

    /**
     * 阅读页返回推荐配置，阅读章节限制
     *
     * @param isNewUser
     * @return
     */
    public int getBookViewBackRecommendChapterLimit(boolean isNewUser) {
        // The default of 2 applies only when a section is missing; a present section's value is
        // returned as is, even 0.
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 2;
        BookViewRecommendRead viewRecommendRead = configInfo.getBookViewRecommendRead();
        if(viewRecommendRead == null) return 2;
        if(isNewUser) {
            return viewRecommendRead.newUserRecommendChapterLimit;
        } else {
            return viewRecommendRead.oldUserRecommendChapterLimit;
        }
    }

    /**
     * 阅读页返回推荐天数限制
     *
     * @return
     */
    public int getBookViewBackRecommendDayLimit() {
        // Same as the chapter limit: 2 only when a section is missing, otherwise the raw value.
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 2;
        BookViewRecommendRead viewRecommendRead = configInfo.getBookViewRecommendRead();
        if(viewRecommendRead == null) return 2;
        return viewRecommendRead.userRecommendDayLimit;
    }

    /**
     * 阅读页返回推荐总开关
     *
     * @return
     */
    public boolean getBookViewBackRecommendSwitch() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return false;
        BookViewRecommendRead viewRecommendRead = configInfo.getBookViewRecommendRead();
        if(viewRecommendRead == null) return false;
        // Only the value 1 turns the feature on; any other number means off.
        int isOpen = viewRecommendRead.backRecommendSwitch;
        return isOpen == 1 ? true : false;
    }

    /**
     * 阅读页推送书籍开关
     *
     * @return
     */
    public boolean getBookViewPushBookSwitch() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return false;
        BookViewPushBook viewPushBook = configInfo.getBookViewPushBook();
        if(viewPushBook == null) return false;
        int isOpen = viewPushBook.pushBookSwitch;
        // As with the recommend switch, only 1 counts as on.
        return isOpen == 1;
    }

    /**
     * 阅读页推送书籍阅读间隔
     *
     * @return
     */
    public int getBookViewReadInterval() {
        // 0 when the config or push section is missing.
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 0;
        BookViewPushBook viewPushBook = configInfo.getBookViewPushBook();
        if(viewPushBook == null) return 0;
        return viewPushBook.readInterval;
    }

    /**
     * 阅读页推送书籍阅读进度
     *
     * @return
     */
    public int getBookViewReadProgress() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 0;
        BookViewPushBook viewPushBook = configInfo.getBookViewPushBook();
        if(viewPushBook == null) return 0;
        return viewPushBook.readProgress;
    }

    /**
     * 日志上报策略
     *
     * @return
     */
    public LogReportPolicy getLogReportPolicy() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return null;
        return configInfo.getLogReportPolicy();
    }

     /**
     * 获取神策日志发送服务器地址
     *
     * @return
     */
    public String getSensorConfigUrl() {
        // Surrounding whitespace is trimmed from the configured address; a missing config or
        // address gives null.
        SensorLogCofig sensorLogConfig = getSensorLogConfig();
        if (sensorLogConfig == null) return null;
        String serverUrl = sensorLogConfig.getServerUrl();
        if (serverUrl == null) return null;
        String newServerUrl = serverUrl.trim();
        return newServerUrl;
    }

    /**
     * 获取神策日志配置信息
     *
     * @return
     */
    public SensorLogCofig getSensorLogConfig() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return null;
        return configInfo.getSensorLogCofig();
    }

    /**
     * 获取图标配置列表
     *
     * @return
     */
    public List<OwnerIconFit> getSevenIconList() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return null;
        return configInfo.getOwnerIconFit();
    }

    /**
     * 获取单本阅读进度列表
     *
     * @return
     */
    public List<Integer> getSingleBookReadProgressList() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return null;
        ReadingMotivation readingMotivation = configInfo.getReadingMotivation();
        if(readingMotivation == null) return null;
        List<Integer> singleBookReadProgress = readingMotivation.getSingleBookReadProgress();
        // An empty list is normalised to null, so callers need only one check.
        if (singleBookReadProgress != null && singleBookReadProgress.size() > 0) {
            return singleBookReadProgress;
        }
        return null;
    }

    /**
     * 获取个人中心信息流广告展示次数
     *
     * @return
     */
    public int getUserCenterExpressAdDisplayCount() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 0;
        UserCenterExpressAdConfig userCenterExpressAdConfig = configInfo.getUserCenterExpressAdConfig();
        if(userCenterExpressAdConfig == null) return 0;
        return userCenterExpressAdConfig.getExpressAdDisplayCount();
    }

    /**
     * 根据版本号获取是否需要强制登录
     * @return
     */
    public boolean isForceLogin() {
        // Fails toward forcing login: a missing config, section or version name all return true.
        // Otherwise login is forced only when the current version name appears exactly in
        // checkVersionList.
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return true;

        LoginCheckConfig loginCheckConfig = configInfo.getLoginCheckConfig();
        if(loginCheckConfig == null) return true;

        String currentVerName = AppCommonUtils.getVersionName();
        if(TextUtils.isEmpty(currentVerName)) return true;

        List<String> versionList = loginCheckConfig.getCheckVersionList();
        if(versionList != null && !versionList.isEmpty()&& versionList.contains(currentVerName)) {
            return true;
        }

        return false;
    }

    /**
     * 获取拒绝权限后的间隔小时数
     *
     * @return
     */
    public int getPermissionDennyGapHours() {
        AppStaticConfigInfo configInfo = loadConfig();
        if (configInfo == null) return 48;

        LoginCheckConfig loginCheckConfig = configInfo.getLoginCheckConfig();
        if(loginCheckConfig == null) return 48;

        int denyGapHours = loginCheckConfig.getPermissionDennyGapHours();
        // Non-positive values fall back to 48 hours, as does a missing config.
        return denyGapHours > 0 ? denyGapHours : 48;
    }

    /**
     * 直接加载本地文件通用配置
     */
    public void loadLocalCommonConfig() {
        // Unlike loadConfig, this ignores the cache and always rereads the stored file. Each
        // failure starts the default load and reports the filename, which may be null. Exceptions
        // are not caught here.
        String fileName = PreferenceUtils.getPreferences("COMMON_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(fileName)) {
            loadDefaultConfigAsync ();
            reportParseError(fileName);
        } else {
            boolean fileExit = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName);
            if (!fileExit) {
                loadDefaultConfigAsync ();
                reportParseError(fileName);
            } else {
                String assets = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
                if (TextUtils.isEmpty(assets)) {
                    loadDefaultConfigAsync ();
                    reportParseError(fileName);
                } else {
                    staticConfigInfo = AppGsonUtils.GsonToBean(assets, AppStaticConfigInfo.class);
                    if (staticConfigInfo == null) {
                        loadDefaultConfigAsync ();
                        reportParseError(fileName);
                    }
                }
            }
        }
    }

    /**
     * commonStaticConfig must be non-null, since its version is read immediately.
     */
    public void setCommonStaticConfig(final ConfigVersionInfoVO commonStaticConfig) {
        int version = PreferenceUtils.getPreferences("COMMON_APP_STATIC_CONFIG_VERSION", 0);
        // Skips only when the versions match and a config is already cached. For example, with
        // stored 7 and server 7 but an empty cache, it carries on and downloads again.
        if (version == commonStaticConfig.version && staticConfigInfo != null) {
            return;
        }
        // Version 0 means the server offers no file, so the stored local file is used and an event
        // is reported.
        if (commonStaticConfig.version == 0) {
            loadLocalCommonConfig();
            EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                    "platformId", AppConfig.getPlatformNo());
        } else {
            final String url = commonStaticConfig.url;
            if (TextUtils.isEmpty(url)) {
                loadLocalCommonConfig();
                reportParseError("static url is null");
            } else {
                // The local filename comes from the URL; without one, the previous local file is
                // reused.
                final String filename = getFileName(url);
                if (TextUtils.isEmpty(filename)) {
                    loadLocalCommonConfig();
                    reportParseError("filename is null");
                } else {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            AppStaticFileDownloader appStaticFileDownloader = new AppStaticFileDownloader();
                            // The download target is the static config directory plus the filename
                            // taken from the URL.
                            appStaticFileDownloader.onStartDownloadAppStaticFile(url, AdConfigConstants.APP_STATIC_CONFIG_PATH + filename, new DownloadCallback() {
                                @Override
                                public void downloadSuccess() {
                                    try {
                                        boolean fileExist = AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, filename);
                                        if (!fileExist) {
                                            loadLocalCommonConfig();
                                            reportParseError(filename);
                                        } else {
                                            String assets = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + filename);
                                            if (TextUtils.isEmpty(assets)) {
                                                loadLocalCommonConfig();
                                                reportParseError(filename);
                                            } else {
                                                staticConfigInfo = AppGsonUtils.GsonToBean(assets, AppStaticConfigInfo.class);
                                                if (staticConfigInfo == null) {
                                                    loadLocalCommonConfig();
                                                    reportParseError(filename);
                                                } else {
                                                    // The version and filename are saved only after a
                                                    // successful parse. A failed download or parse
                                                    // leaves the old pair in place, so the stored
                                                    // version still differs and the next call retries.
                                                    PreferenceUtils.setPreferences("COMMON_APP_STATIC_CONFIG_VERSION"
                                                            , commonStaticConfig.version);
                                                    PreferenceUtils.setPreferences("COMMON_APP_STATIC_CONFIG_FILENAME"
                                                            , filename);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR",
                                                "errorMsg", e.getMessage());
                                    }
                                }

                                @Override
                                public void downloadFail() {
                                    // On failure the previously stored file is loaded instead.
                                    loadLocalCommonConfig();
                                }
                            });
                        }
                    });
                }

            }
        }
        // Reports the version read at the start of the call, not the new one. It fires before the
        // background download completes, on every call that passes the early return.
        EventReporter.onEvent(AppContextHolder.globalContext, "COMMON_MODULE_CONFIG_VERSION",
                "version", String.valueOf(version));
    }

}
