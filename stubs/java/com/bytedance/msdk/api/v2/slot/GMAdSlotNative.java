// Stand-in for the GroMore mediation ad SDK class GMAdSlotNative (not served by any registry): the slot settings of a load.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public GMAdSlotOption gMAdSlotBaiduOption;
    public GMAdSlotOption gMAdSlotGDTOption;
    public int adStyleType;
    public int imageAdSizeWidth;
    public int imageAdSizeHeight;
    public int adCount;
    public boolean muted;
    public float volume;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotOption value) {
            slot.gMAdSlotBaiduOption = value;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotOption value) {
            slot.gMAdSlotGDTOption = value;
            return this;
        }

        public Builder setAdStyleType(int value) {
            slot.adStyleType = value;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imageAdSizeWidth = width;
            slot.imageAdSizeHeight = height;
            return this;
        }

        public Builder setAdCount(int value) {
            slot.adCount = value;
            return this;
        }

        public Builder setMuted(boolean value) {
            slot.muted = value;
            return this;
        }

        public Builder setVolume(float value) {
            slot.volume = value;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
