/*
 * Picks a list layout type for a cached native ad from the ad's local position. There are three
 * groups: small, three-image and large. The large group is split again into video or image,
 * depending on whether the ad is a native video ad.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

public class AdItemTypeResolver {
    /**
     * These four codes are the only non-negative values getItemType returns, and -1 means no type.
     */
    public static final int TYPE_LARGE_IMG = 3;
    public static final int TYPE_LARGE_VIDEO = 4;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_SMALL = 1;

    // Maps the ad's local position to its layout type; -1 for unknown positions
    public int getItemType(List<CachedNativeAd> ads, int index) {
        // A null or empty list gives -1 before any element is read.
        if (ads == null || ads.isEmpty()) {
            return -1;
        }
        // An index at or past the list size also gives -1, so a caller may pass a position beyond
        // the ads it holds.
        if (index >= ads.size()) {
            return -1;
        }
        CachedNativeAd ad = ads.get(index);
        switch (ad.adPosItem.adPosLocal) {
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
                return TYPE_SMALL;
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
                return TYPE_THREE;
            // Only this group depends on the ad itself as well as its position. For example,
            // position 27 gives 4 for a native video ad and 3 otherwise.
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
                return ad.isNativeVideoAd() ? TYPE_LARGE_VIDEO : TYPE_LARGE_IMG;
        }
        // Any position not listed in the switch falls through to here, for example 0 or 26.
        return -1;
    }
}
