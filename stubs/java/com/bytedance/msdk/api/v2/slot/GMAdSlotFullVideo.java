// Stand-in for the GroMore mediation ad SDK class GMAdSlotFullVideo (not served by any registry): the slot settings of a load.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotFullVideo {
    public GMAdSlotOption gMAdSlotGDTOption;
    public GMAdSlotOption gMAdSlotBaiduOption;
    public String userID;
    public int orientation;

    public static class Builder {
        private final GMAdSlotFullVideo slot = new GMAdSlotFullVideo();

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

        public Builder setOrientation(int value) {
            slot.orientation = value;
            return this;
        }

        public GMAdSlotFullVideo build() {
            return slot;
        }
    }
}
