// Stand-in for the GroMore mediation ad SDK class GMAdSlotSplash (not served by any registry): the slot settings of a load.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int imageAdSizeWidth;
    public int imageAdSizeHeight;
    public int timeOut;
    public int splashButtonType;
    public int downloadType;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.imageAdSizeWidth = width;
            slot.imageAdSizeHeight = height;
            return this;
        }

        public Builder setTimeOut(int value) {
            slot.timeOut = value;
            return this;
        }

        public Builder setSplashButtonType(int value) {
            slot.splashButtonType = value;
            return this;
        }

        public Builder setDownloadType(int value) {
            slot.downloadType = value;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
