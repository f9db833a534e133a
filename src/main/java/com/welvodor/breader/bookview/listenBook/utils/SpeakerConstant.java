/*
 * String keys, tags, result codes and type names for speaker data, held as plain constants.
 * Several values repeat across groups or other classes, so matching is by string value and not by
 * constant name.
 */
package com.welvodor.breader.bookview.listenBook.utils;

public class SpeakerConstant {
    /**
     * Each value is the literal key text, so renaming a constant is harmless but changing its
     * value changes the key itself.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PARAM  = "param";
    public static final String KEY_CODE = "code";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_USER = "user";
    public static final String KEY_SPEAKER = "speaker";
    public static final String KEY_CURRENT_SPEAKER = "currentSpeaker";
    /**
     * The value is just "id", unlike KEY_SPEAKER_ID222 whose value is "speakerId"; the two keys
     * are not interchangeable.
     */
    public static final String KEY_SPEAKER_ID = "id";
    public static final String KEY_SPEAKER_DOWNLOADS = "downloads";
    public static final String KEY_SPEAKER_IS_DEFAULT = "isDefault";

	public static final String KEY_ORDER = "order";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_DATA = "data";
    /**
     * Device and account identity field names, grouped with the app id and access key.
     */
    public static final String KEY_APPID = "appid";
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MAC = "mac";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_OPENUDID = "openudid";
    public static final String KEY_OS = "os";
    public static final String KEY_OS_VERSION = "osVersion";
    public static final String KEY_ACCESS_KEY = "accessKey";
    public static final String KEY_UID = "uid";

    // keys for speaker's fields
    public static final String KEY_SPEAKER_PACK_ID = "packId";
    /**
     * These match SpeakerInfo's name and nickname fields letter for letter.
     */
    public static final String KEY_SPEAKER_NAME = "name";
    public static final String KEY_SPEAKER_VERSION = "version";
    public static final String KEY_SPEAKER_UPDATE_TIME = "updateTime";
    public static final String KEY_SPEAKER_FIELD = "field";
    public static final String KEY_SPEAKER_DESCRIPTION = "description";
    public static final String KEY_SPEAKER_LISTEN_PATH = "listenPath";
    public static final String KEY_SPEAKER_ENGINE_VER = "engineVersion";
    public static final String KEY_SPEAKER_SORT_ID = "sortId";
    public static final String KEY_SPEAKER_RES_ID = "resId";
    public static final String KEY_SPEAKER_NICKNAME = "nickname";
    public static final String KEY_SPEAKER_TRADE_ID = "tradeId";
    public static final String KEY_SPEAKER_RES_SEX = "sex";
    public static final String KEY_SPEAKER_RES_SIZE = "resSize";
    public static final String KEY_SPEAKER_IS_RECOMMEND = "isRecommend";
    public static final String KEY_SPEAKER_AGE = "age";
    public static final String KEY_SPEAKER_ACCENT = "accent";
    public static final String KEY_SPEAKER_FEATURE = "feature";
    public static final String KEY_SPEAKER_RES_PATH = "resPath";
    public static final String KEY_SPEAKER_SMALL_ICON = "smallIcon";
    public static final String KEY_SPEAKER_LARGE_ICON = "largeIcon";
    public static final String KEY_SPEAKER_IS_VIP = "isVip";
    public static final String KEY_SPEAKER_PRICE = "price";
    public static final String KEY_SPEAKER_IS_NEW = "isNew";
    public static final String KEY_SPEAKER_ENABLE = "enable";
	/**
	 * Same spelling as SpeakerInfo.engineType.
	 */
	public static final String KEY_SPEAKER_ENGINE_TYPE = "engineType";

	/**
	 * Same spelling as SpeakerInfo.speakerId.
	 */
	public static final String KEY_SPEAKER_ID222 = "speakerId";
    /**
     * Same value as ListenBookConstants.KEY_SERVER_ENT and the same spelling as SpeakerInfo.ent.
     */
    public static final String KEY_SERVER_ENT = "ent";
	
    public static final String KEY_SPEAKER_LEVEL = "level";

    /**
     * Numbered generic parameter keys with no further meaning in this class.
     */
    public static final String KEY_PARAM1 = "param1";
    public static final String KEY_PARAM2 = "param2";
    public static final String KEY_PARAM3 = "param3";
    public static final String TEST_TOKEN = "test_token";
    public static final String TEST_UID = "test_uid1";

    // tags
    public static final String TAG_GET_DATA = "tag_get_data";
    public static final String TAG_PUT_DATA = "tag_put_data";

    // ui actions
    public static final String TAG_GET_USER = "tag_get_user";
    /**
     * Like TAG_GET_USER, each action tag's value is its constant name in lower case, which keeps
     * all the tags distinct.
     */
    public static final String TAG_FREE_TRIAL = "tag_free_trial";
    public static final String TAG_PAY = "tag_pay";
    public static final String TAG_DOWNLOAD = "tag_download";
    public static final String TAG_RESUME_DOWNLOAD = "tag_resume_download";
    public static final String TAG_PAUSE_DOWNLOAD = "tag_pause_download";
    public static final String TAG_REMOVE = "tag_remove";
    public static final String TAG_RELOAD = "tag_reload";
    public static final String TAG_BACK = "tag_back";

    /**
     * Only these two codes are defined; any other value matches neither constant.
     */
    public static final int CODE_VAL_SUCCESS = 0;
    public static final int CODE_VAL_ERROR = 1;

    /**
     * Three type strings; a value outside all three matches none of these constants.
     */
    public static final String TYPE_LOCAL = "local";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_COMMON = "common";
}
