package com.melrevia.common;

/**
 * String resource ids. Context.getString and Resources.getString look up the text for the current
 * locale, so one id can give different text per configuration. String.valueOf(retry) gives the
 * digits 2131624711, not the text.
 */
public class R_string {
    public static final int back = 2131623998;
    public static final int cancel = 2131624103;
    public static final int certain = 2131624104;
    public static final int connect_message = 2131624163;
    /**
     * Eleven consecutive ids, 2131624398 through 2131624408; code that indexes from error_network
     * depends on that order.
     */
    public static final int error_network = 2131624398;
    public static final int error_no_network = 2131624399;
    public static final int error_parser = 2131624400;
    public static final int error_read_sdcard = 2131624401;
    public static final int error_sdcard_full = 2131624402;
    public static final int error_sdcard_other = 2131624403;
    public static final int error_timeout = 2131624404;
    public static final int error_unknowhost = 2131624405;
    public static final int error_unknown = 2131624406;
    public static final int error_unknownetwork = 2131624407;
    public static final int error_write_sdcard = 2131624408;
    public static final int exit_message = 2131624411;
    public static final int no = 2131624624;
    /**
     * PullToRefreshBase reads strings of these three names once in its constructor, so a locale
     * change shows in a header only after the view is rebuilt.
     */
    public static final int pull_to_refresh_pull_label = 2131624682;
    public static final int pull_to_refresh_refreshing_label = 2131624683;
    public static final int pull_to_refresh_release_label = 2131624684;
    public static final int request_tip = 2131624710;
    public static final int retry = 2131624711;
    public static final int status_bar_notification_info_overflow = 2131624770;
    public static final int update_fail = 2131624846;
    public static final int update_fail_new = 2131624847;
    public static final int yes = 2131624945;

    /**
     * Package-private, so only this package can create an instance.
     */
    R_string() {
    }
}
