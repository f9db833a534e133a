/*
 * Maps a cached native ad to one of the view type constants declared here. The choice depends on
 * the position code in adPosItem.adPosLocal and, for some groups, on adApiType and adType. The
 * second method sorts an ad's position code into a large, three-image or small group and passes
 * 1000, 1001 or 1002 to updateStrongOperationAdPos. getAdViewType maps those same codes to the
 * three strong-operation types.
 */
package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

/**
 * 用于获取广告位对应的ViewType
 * 所有的ViewType放在这里统一管理
 *
 */
public class AdPositionHelper {
    /**
     * Values returned by getAdViewType; a result of -1 from that method means none of these
     * applies.
     */
    public static final int ITEM_TYPE_AD_ITEM = 0;
    public static final int ITEM_TYPE_AD_VIDEO = 2;
    public static final int ITEM_TYPE_AD_THREE_IMG = 3;
    public static final int ITEM_TYPE_AD_LARGE_IMAGE_ZK = 4;
    public static final int ITEM_TYPE_AD_SMALL_IMAGE_ZK = 5;
    /**
     * 加载更多View Type 6
     */
    public static final int ITEM_TYPE_LOAD_MORE = 6;
    /**
     * 书架头部 Type 7
     */
    public static final int ITEM_TYPE_HEADER = 7;
    /**
     * 书架Banner广告 8
     */
    public static final int ITEM_TYPE_BANNER = 8;

    /**
     * 强运营---大图广告位 9
     */
    public static final int ITEM_TYPE_STRONG_OPERATION_AD_LARGE = 9;

    /**
     * 强运营--- 三张图广告位 10
     */
    public static final int ITEM_TYPE_STRONG_OPERATION_AD_THREE = 10;

    /**
     * 强运营---小图广告位 11
     */
    public static final int ITEM_TYPE_STRONG_OPERATION_AD_SMALL = 11;

    /**
     * 根据广告缓存中adPosItem的adPosLocal和adApiType字段来确定最终的ViewType
     *
     * @param cachedNativeAdList 广告缓存列表
     * @param p2Position         列表中的位置，0-based
     * @return 根据data返回viewType
     */
    public static int getAdViewType(List<CachedNativeAd> cachedNativeAdList, final int p2Position) {
        // -1 is returned for a null list, an empty list, a position at or past the end, an
        // unlisted position code, or a banner position whose API type or ad type does not match.
        int itemViewType = -1;
        if (cachedNativeAdList == null) {
            return itemViewType;
        }

        int adSize = cachedNativeAdList.size();
        // For a list of size 3, positions 0 to 2 pass this check and position 3 returns -1.
        if (adSize > 0 && p2Position <= adSize - 1) {
            CachedNativeAd cachedNativeAd = cachedNativeAdList.get(p2Position);
            int asPosCaId = cachedNativeAd.adPosItem.adPosLocal;
            int adApiType = cachedNativeAd.adPosItem.adApiType;
            switch (asPosCaId) {
                case 225:
                case 226:
                    // 书架Banner广告
                    if (adApiType == 5) {
                        // Only API type 5 with ad type 3, 4 or 6 becomes a banner; for example,
                        // code 225 with API type 5 and ad type 1 stays -1.
                        int adType = cachedNativeAd.adPosItem.adType;
                        if (adType == 3 || adType == 4 || adType == 6) {
                            itemViewType = ITEM_TYPE_BANNER;
                        }
                    }
                    break;

                case 27:
                case 31:
                case 35:
                case 39:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 119:
                case 121:
                case 139:
                case 141:
                case 146:
                case 147:
                case 153:
                case 154:
                case 155:
                case 156:
                case 157:
                case 158:
                case 159:
                case 160:
                case 161:
                case 162:
                case 163:
                case 164:
                case 165:
                case 166:
                case 167:
                case 234:
                case 263:
                case 264:
                case 269:
                case 270:
                case 271:
                case 272:
                case 273:
                    // This group defaults to the video type 2 and switches to the large image type
                    // 4 for API types 5, 2 or 11; code 27 with API type 5 gives 4, with API type 1
                    // gives 2.
                    itemViewType = ITEM_TYPE_AD_VIDEO;
                    if (adApiType == 5 || adApiType == 2 || adApiType == 11) {
                        itemViewType = ITEM_TYPE_AD_LARGE_IMAGE_ZK;
                    }
                    break;

                case 28:
                case 29:
                case 32:
                case 33:
                case 36:
                case 37:
                case 40:
                case 41:
                case 68:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 122:
                case 138:
                case 140:
                case 149:
                case 150:
                case 233:
                case 265:
                case 267:
                    // This group defaults to ITEM_TYPE_AD_ITEM 0 and switches to the small image
                    // type 5 for API types 5, 6, 2 or 11; the list includes 6, which the large
                    // group above does not.
                    itemViewType = ITEM_TYPE_AD_ITEM;
                    if (adApiType == 5 || adApiType == 6 || adApiType == 2 || adApiType == 11) {
                        itemViewType = ITEM_TYPE_AD_SMALL_IMAGE_ZK;
                    }
                    break;

                case 30:
                case 34:
                case 38:
                case 114:
                case 115:
                case 116:
                case 117:
                case 118:
                case 123:
                case 148:
                case 151:
                case 152:
                case 235:
                case 266:
                case 268:
                    // Three-image positions ignore the API type entirely.
                    itemViewType = ITEM_TYPE_AD_THREE_IMG;
                    break;

                // Codes 1000 to 1002 are the same values that updateStrongAdPosByOriginAdPos
                // passes to updateStrongOperationAdPos.
                case 1000:
                    //强运营大图广告位
                    itemViewType = ITEM_TYPE_STRONG_OPERATION_AD_LARGE;
                    break;

                case 1001:
                    itemViewType = ITEM_TYPE_STRONG_OPERATION_AD_THREE;
                    break;

                case 1002:
                    itemViewType = ITEM_TYPE_STRONG_OPERATION_AD_SMALL;
                    break;

                default:
                    break;
            }
        }
        return itemViewType;
    }

    /**
     * Does nothing for a null ad, a null adPosItem or a position code outside the three groups.
     * Otherwise it calls updateStrongOperationAdPos with 1001, 1002 or 1000 for the three-image,
     * small and large groups.
     */
    public static void updateStrongAdPosByOriginAdPos(CachedNativeAd cachedNativeAd) {
        if (cachedNativeAd == null) {
            return;
        }

        if (cachedNativeAd.adPosItem == null) {
            return;
        }

        int asPosCaId = cachedNativeAd.adPosItem.adPosLocal;
        // These groups overlap those in getAdViewType but differ. Codes 174, 175 and 176 appear
        // only here, while codes such as 104 to 108 from the large group and 109 to 113 from the
        // small group are not rewritten.
        switch (asPosCaId) {
            case 30:
            case 34:
            case 38:
            case 176:
            case 266:
            case 268:
                //强运营三图
                cachedNativeAd.updateStrongOperationAdPos(1001);
                break;
            case 28:
            case 29:
            case 32:
            case 33:
            case 36:
            case 37:
            case 40:
            case 41:
            case 68:
            case 175:
            case 265:
            case 267:
                //强运营小图
                cachedNativeAd.updateStrongOperationAdPos(1002);
                break;
            case 27:
            case 31:
            case 35:
            case 39:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 174:
            case 263:
            case 264:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                //强运营大图广告位
                cachedNativeAd.updateStrongOperationAdPos(1000);
                break;
            default:
                break;
        }

    }
}
