// Stand-in for the GroMore mediation ad SDK class GMViewBinder (not served by any registry): the view ids of a native ad layout.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public final int layoutId;
    public int mainImageId;
    public int mediaViewId;
    public int logoLayoutId;
    public int groupImage1Id;
    public int groupImage2Id;
    public int groupImage3Id;

    GMViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final GMViewBinder binder;

        public Builder(int layoutId) {
            binder = new GMViewBinder(layoutId);
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            binder.groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            binder.groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            binder.groupImage3Id = id;
            return this;
        }

        public GMViewBinder build() {
            return binder;
        }
    }
}
