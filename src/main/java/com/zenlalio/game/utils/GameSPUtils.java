package com.zenlalio.game.utils;

import com.zenlalio.account.utils.SPUtils;

/**
 * 游戏sdk存储项的键；存储与账号sdk共用同一文件
 */
public class GameSPUtils {
    /**
     * Every key carries the key_game_ prefix. The file is shared with the account sdk, so new keys
     * should keep the prefix to avoid clashes.
     */
    public static final String KEY_COOL_ID = "key_game_cool_id";
    public static final String KEY_GAME_PHONE_NUM = "key_game_phone_num";
    public static final String KEY_LOGIN_APP_ID = "key_game_login_app_id";
    public static final String KEY_USERLOGINID_TKT = "key_game_user_login_id_tkt";
    public static final String KEY_USER_ONLINE_TIMI_OUT = "key_game_user_online_time_out";
    public static final String KEY_INTERRANL_MILLIS = "key_game_interval_millis";
    public static final String KEY_THISDAIMA_LOGIN_SUM_TIME = "key_game_login_sum_time";
    public static final String KEY_THISDAIMA_LOGIN_USED_TIME = "key_game_login_used_time";

    /**
     * This is the account sdk's instance, so reads and writes land in its file.
     */
    public static SPUtils getInstance() {
        return SPUtils.getInstance();
    }
}
