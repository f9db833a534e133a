/*
 * Holds share content for a book under bookShare: title, subtitle, image URL and link URL.
 */
package com.welvodor.breader.commonlib.model;

public class DebugShareInfoModel {

    public ShareInfo bookShare;


    public static class ShareInfo {
        public String title;

        public String subtitle;

        public String imgurl;

        public String url;
    }
}
