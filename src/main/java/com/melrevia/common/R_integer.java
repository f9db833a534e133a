package com.melrevia.common;

/**
 * The value is the id of an integer resource; Resources.getInteger returns the number itself.
 */
public class R_integer {
    public static final int status_bar_notification_info_maxnum = 2131296271;

    /**
     * Package-private, so no class outside this package can create one.
     */
    R_integer() {
    }
}
