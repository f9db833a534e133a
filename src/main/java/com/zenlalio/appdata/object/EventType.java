/*
 * Holds the integer codes for the SDK's event types and a check that a code is one of them.
 * isValidType scans the fixed VALID_TYPES array linearly, so a new constant is accepted only once
 * it is also added there.
 */
package com.zenlalio.appdata.object;

public class EventType {

    public static final int CLICK = 17;
    public static final int CUSTOMIZED = 1;
    public static final int APP_LAUNCH = 29;
    public static final int APP_EXIT = 30;
    public static final int INSTALL = 13;
    public static final int DOWNLOAD = 11;
    public static final int LAUNCH = 25;// 激活（开机激活）
    public static final int PAGE_TRACK = 2;
    public static final int LOGIN = 19;
    public static final int OFF_SHELF = 27; //软件下架
    public static final int REGISTER = 23; // 注册
    public static final int UNINTSTALL = 15;//卸载
    public static final int UPDATE = 21;//软件更新


    /**
     * Contains all thirteen constants above. Order does not matter, since isValidType checks every
     * entry.
     */
    private static final int[] VALID_TYPES = {
            CUSTOMIZED,
            PAGE_TRACK,
            DOWNLOAD,
            INSTALL,
            UNINTSTALL,
            CLICK,
            LOGIN,
            UPDATE,
            REGISTER,
            LAUNCH,
            OFF_SHELF,
            APP_LAUNCH,
            APP_EXIT
    };

    /**
     * For example, 17 returns true while 3, which matches no constant, returns false.
     */
    public static boolean isValidType(int eventType) {
        for (int validType : VALID_TYPES) {
            if (validType == eventType) {
                return true;
            }
        }

        return false;
    }

}
