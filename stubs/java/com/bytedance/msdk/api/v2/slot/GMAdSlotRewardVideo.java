// Stand-in for the GroMore mediation ad SDK class GMAdSlotRewardVideo (not served by any registry): the slot settings of a load.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public boolean muted;
    public float volume;
    public GMAdSlotOption gMAdSlotGDTOption;
    public GMAdSlotOption gMAdSlotBaiduOption;
    public String userID;
    public boolean useSurfaceView;
    public int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean value) {
            slot.muted = value;
            return this;
        }

        public Builder setVolume(float value) {
            slot.volume = value;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotOption value) {
            slot.gMAdSlotGDTOption = value;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotOption value) {
            slot.gMAdSlotBaiduOption = value;
            return this;
        }

        public Builder setUserID(String value) {
            slot.userID = value;
            return this;
        }

        public Builder setUseSurfaceView(boolean value) {
            slot.useSurfaceView = value;
            return this;
        }

        public Builder setOrientation(int value) {
            slot.orientation = value;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
