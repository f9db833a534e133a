/*
 * Supplies the message module's static app configuration, cached in one static
 * AppStaticConfigInfo. The getter reads the file named in preferences under APP_STATIC_CONFIG_PATH
 * and parses it, falling back to a ConfigFileLoadTask that loads the bundled
 * message_static_config.json. setMessageStaticConfig downloads a newer version on the executor
 * and, only after a successful parse, stores its version and file name in preferences so that
 * later reads pick it up. The TTS accessors read the default speaker from whatever the getter
 * returns and answer false or empty when anything is missing.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.model.TtsSpeakerConfig;

public class MessageConfigManager extends AdConfigBase {
    private static volatile MessageConfigManager instance = null;
    /**
     * Written by the getter, the download callback and the default-load callback; once it is
     * non-null, the getter returns it without touching disk.
     */
    private static AppStaticConfigInfo cachedConfig = null;

    private MessageConfigManager() {
        super();
    }

    /**
     * cachedConfig is set only inside onReadSuccess, so a caller that returns cachedConfig right
     * after this call may still get null until the task succeeds.
     */
    private void loadDefaultConfig() {
        ConfigFileLoadTask task = new ConfigFileLoadTask(new ConfigReadCallback() {
            @Override
            public void onReadSuccess(AppStaticConfigInfo configInfo) {
                cachedConfig = configInfo;
            }
        });

        task.execute(new String[]{"message_static_config.json"});
    }

    public static MessageConfigManager getInstance() {
        if (instance == null) {
            synchronized (MessageConfigManager.class) {
                if (instance == null) {
                    instance = new MessageConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取播音开关
     */
    public boolean getListenBookSwitch() {
        AppStaticConfigInfo config = MessageConfigManager.getInstance().getMessageAppStaticConfigInfo();
        if (config == null) {
            return false;
        }

        TtsSpeakerConfig speakerConfig = config.getDefaultTtsSpeaker();
        if (speakerConfig == null) {
            return false;
        }

        // Only canListenBook equal to 1 turns the switch on; 0 or any other value reads as off.
        return speakerConfig.canListenBook == 1;
    }

    /**
     * Without a cached config, reading the preference name, checking the file, reading its text
     * and parsing must each succeed. The first failure starts the default load and returns
     * whatever is cached, which can be null. An exception falls back to loadLocalMessageConfig.
     */
    public AppStaticConfigInfo getMessageAppStaticConfigInfo() {
        try {
            if (cachedConfig != null) {
                return cachedConfig;
            }

            String configFilePath = PreferenceUtils.getPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", null);
            if (TextUtils.isEmpty(configFilePath)) {
                loadDefaultConfig();
                return cachedConfig;
            }

            if (!AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, configFilePath)) {
                loadDefaultConfig();
                return cachedConfig;
            }

            String json = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + configFilePath);
            if (TextUtils.isEmpty(json)) {
                loadDefaultConfig();
                return cachedConfig;
            }

            // The parse result is cached before the null check, so a failed parse leaves
            // cachedConfig null for the next call.
            cachedConfig = AppGsonUtils.GsonToBean(json, AppStaticConfigInfo.class);
            if (cachedConfig == null) {
                loadDefaultConfig();
                return cachedConfig;
            }

            return cachedConfig;
        } catch (Exception e) {
            e.printStackTrace();

            loadLocalMessageConfig();

            return cachedConfig;
        }
    }

    /**
     * 获取语音播报信息
     */
    public String getSpeakerInfo() {
        AppStaticConfigInfo config = MessageConfigManager.getInstance().getMessageAppStaticConfigInfo();
        if (config == null) {
            return "";
        }

        TtsSpeakerConfig speakerConfig = config.getDefaultTtsSpeaker();
        if (speakerConfig == null) {
            return "";
        }

        if (!TextUtils.isEmpty(speakerConfig.speakerInfoStr)) {
            return speakerConfig.speakerInfoStr;
        }

        return "";
    }

    public String getTtsSpeakerSetUrl() {
        AppStaticConfigInfo config = MessageConfigManager.getInstance().getMessageAppStaticConfigInfo();
        if (config == null) {
            return "";
        }

        TtsSpeakerConfig speakerConfig = config.getDefaultTtsSpeaker();
        if (speakerConfig == null) {
            return "";
        }

        if (!TextUtils.isEmpty(speakerConfig.speakerUrl)) {
            return speakerConfig.speakerUrl;
        }

        return "";
    }

    /**
     * 加载本地消息配置文件
     */
    public void loadLocalMessageConfig() {
        // Unlike the getter, this rereads the stored file even when a config is cached. Each
        // failure both starts the default load and reports a parse error naming the file, which
        // may be null in the first branch.
        String fileName = PreferenceUtils.getPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", null);
        if (TextUtils.isEmpty(fileName)) {
            loadDefaultConfig();

            reportParseError(fileName);
            return;
        }

        if (!AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName)) {
            loadDefaultConfig();

            reportParseError(fileName);
            return;
        }

        String json = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
        if (TextUtils.isEmpty(json)) {
            loadDefaultConfig();

            reportParseError(fileName);
            return;
        }

        cachedConfig = AppGsonUtils.GsonToBean(json, AppStaticConfigInfo.class);
        if (cachedConfig == null) {
            loadDefaultConfig();

            reportParseError(fileName);
            return;
        }
    }

    public void setMessageStaticConfig(ConfigVersionInfoVO vo) {
        int cacheVersion = PreferenceUtils.getPreferences("MESSAGE_APP_STATIC_CONFIG_VERSION", 0);

        int version = vo.version;
        // Work is skipped only when the stored version (0 if none is saved) matches and a config
        // is loaded. A matching version with an empty cache still reloads, so a first call with
        // version 0 goes to the local load.
        if (cacheVersion == version && cachedConfig != null) {
            return;
        }

        // Version 0 skips the download: load the local copy and report the platform number.
        if (version == 0) {
            loadLocalMessageConfig();

            EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "platformId", AppConfig.getPlatformNo());
        } else {
            final String url = vo.url;
            if (TextUtils.isEmpty(url)) {
                loadLocalMessageConfig();

                return;
            }

            // An empty URL, or an empty name from getFileName, falls back to the local copy and
            // returns before the version event at the end.
            final String fileName = getFileName(url);
            if (TextUtils.isEmpty(fileName)) {
                loadLocalMessageConfig();

                return;
            }

            final ConfigVersionInfoVO versionInfo = vo;
            // Download and parse run on the base class executor, so this method returns before the
            // new config is in place.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AppStaticFileDownloader downLoader = new AppStaticFileDownloader();
                    downLoader.onStartDownloadAppStaticFile(url,
                            AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName,
                            new DownloadCallback() {
                                @Override
                                public void downloadFail() {
                                    loadLocalMessageConfig();
                                }

                                @Override
                                public void downloadSuccess() {
                                    try {
                                        if (!AppFileUtils.isFileExit(AdConfigConstants.APP_STATIC_CONFIG_PATH, fileName)) {
                                            loadLocalMessageConfig();

                                            reportParseError(fileName);
                                            return;
                                        }

                                        String json = readJsonFile(AdConfigConstants.APP_STATIC_CONFIG_PATH + fileName);
                                        if (TextUtils.isEmpty(json)) {
                                            loadLocalMessageConfig();

                                            reportParseError(fileName);
                                            return;
                                        }

                                        cachedConfig = AppGsonUtils.GsonToBean(json, AppStaticConfigInfo.class);
                                        if (cachedConfig == null) {
                                            loadLocalMessageConfig();

                                            reportParseError(fileName);
                                            return;
                                        }

                                        // Version and file name are saved only after the parsed
                                        // config is cached, so a failed download never points
                                        // later reads at a missing or bad file.
                                        PreferenceUtils.setPreferences("MESSAGE_APP_STATIC_CONFIG_VERSION", versionInfo.version);
                                        PreferenceUtils.setPreferences("MESSAGE_APP_STATIC_CONFIG_FILENAME", fileName);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();

                                        EventReporter.onEvent(AppContextHolder.globalContext, "APP_STATIC_CONFIG_PARSE_FILE_ERROR", "errorMsg", exception.getMessage());

                                        return;
                                    }
                                }
                            });
                }
            });
        }

        // Reports the version stored before this call, not vo.version, and runs while a download
        // may still be pending.
        EventReporter.onEvent(AppContextHolder.globalContext, "MESSAGE_MODULE_CONFIG_VERSION", "version", String.valueOf(cacheVersion));
    }
}
