package com.umeng.message.push;

public final class R {

    private R() {

    }

    public static final class id {

        private id() {

        }

        public static final int notification_bar_image = 0x7f080834;
        public static final int notification_large_icon1 = 0x7f080838;
        public static final int notification_large_icon2 = 0x7f080839;
        public static final int notification_text = 0x7f08083f;
        public static final int notification_title = 0x7f080840;
        public static final int upush_notification1 = 0x7f080cc0;
        public static final int upush_notification2 = 0x7f080cc1;
    }

    public static final class layout {
        private layout() {

        }

        public static final int upush_bar_image_notification = 0x7f0b02de;
        public static final int upush_notification = 0x7f0b02df;
    }

    public static final class style {
        private style() {

        }

        public static final int UPushNotifyActivity = 0x7f0f01ac;
    }

    public static final class xml {
        private xml() {

        }

        public static final int network_security_config = 0x7f110007;
    }
}
