/*
 * Classifies integer ad position ids into named groups with static predicates, and maps ids to a
 * cache size and to a lucky-prize layout type. Most methods are plain lookups over fixed id lists.
 * The two exceptions are isBookViewAdPos, which also accepts the experiment position read from
 * BookViewAdCache, and getMaxCacheCount, which reads the book-view and lucky-prize counts from
 * AdStaticConfigManager. The groups overlap, so one id can pass several predicates.
 */
package com.miraro.appdata;

public class AdPosUtil {

    /**
     * Covers every id of isLuckyPrizeAdPos plus 104–119 and 146–167, so it is the wider of the two
     * lucky-prize sets; ids outside the listed cases fall through to false.
     */
    public static boolean isLogLuckyPrizeAdPos(int adPos) {
        switch (adPos) {
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 138:
            case 139:
            case 140:
            case 141:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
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
            case 174:
            case 175:
            case 176:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                return true;
        }
        return false;
    }

    /**
     * 获取缓存个数
     */
    public static int getMaxCacheCount(int type) {
        // Chooses how many ads to cache for a position, and any id not listed gets 1. The
        // config-backed counts are fetched on each call. For example, 121 gives 5, 58 gives 2 and
        // 999 gives 1.
        switch (type) {
            case 5:
            case 296:
            case 297:
            case 50:
            case 51:
            case 52:
            case 53:
            case 274:
                // Includes 53, which isBookViewAdPos does not list. The experiment book-view
                // position is not consulted here, so it only gets this count if it is one of these
                // ids.
                return AdStaticConfigManager.getInstance().getBookViewAdCacheCount();
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                // Unlike isLuckyPrizeAdPos, this group leaves out 138–141, which fall to the
                // default of 1, and sends 174–176 to the fixed count of 2 below.
                return AdStaticConfigManager.getInstance().getLuckyPrizeAdCacheCount();
            case 42:
            case 58:
            case 59:
            case 60:
            case 61:
            case 174:
            case 175:
            case 176:
                // These are the coin-center ids of isCoinAdPos together with the single
                // lucky-prize ids 174–176.
                return 2;
            case 121:
            case 122:
            case 123:
                return 5;
        }
        return 1;
    }

    /**
     * 是否是BookView的广告
     */
    public static boolean isBookViewAdPos(int adPosition) {
        boolean isPosAd = adPosition == 5
                || adPosition == 274
                || adPosition == 296
                || adPosition == 297
                || adPosition == 50
                || adPosition == 51
                || adPosition == 52;

        // 实验配置的广告位也算
        int accAdId = BookViewAdCache.getsInstance().getExpBookViewAdPosition();
        // 0 is treated as no experiment position; without this check, asking about position 0
        // would match. Example: with an experiment position of 88, isBookViewAdPos(88) is true
        // though 88 is not listed above.
        if (accAdId != 0) {
            isPosAd = isPosAd || accAdId == adPosition;
        }
        return isPosAd;
    }

    /**
     * 是否是大转盘广告位
     */
    public static boolean isLuckyBoxAdPos(int adPosition) {
        return adPosition == 45
                || adPosition == 72
                || adPosition == 73
                || adPosition == 74
                || adPosition == 75;
    }

    /**
     * 是否是书架广告
     */
    public static boolean isBookShelfAdPos(int adPosition) {
        return adPosition == 238
                || adPosition == 239;
    }

    /**
     * 是否是福利中心广告位
     */
    public static boolean isUserCenterAdPos(int adPosition) {
        return adPosition == 101;
    }

    /**
     * 是否是底深一体广告
     */
    public static boolean isBookViewBottomAdPos(int adPosition) {
        return adPosition == 19
                || adPosition == 1003;
    }

    // 是否是金币中心广告位
    public static boolean isCoinAdPos(int adPosition) {
        // These five ids also receive a cache count of 2 from getMaxCacheCount.
        return adPosition == 42
                || adPosition == 58
                || adPosition == 59
                || adPosition == 60
                || adPosition == 61;
    }

    public static boolean isNewLuckyPrizeLargeAdPos(int adPosition) {
        return adPosition == 255
                || adPosition == 257;
    }

    public static boolean isNewLuckyPrizeThreeAdPos(int adPosition) {
        return adPosition == 256;
    }

    /**
     * 积分抽奖广告位
     */
    public static boolean isLuckyPrizeAdPos(int adPosition) {
        // Narrower than isLogLuckyPrizeAdPos, since it omits 104–119 and 146–167.
        switch (adPosition) {
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 138:
            case 139:
            case 140:
            case 141:
            case 174:
            case 175:
            case 176:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                return true;
        }
        return false;
    }

    public static boolean isSingleLuckyPrizeAdPos(int adPosition) {
        // Each of these three ids maps to a different type in getLuckyPrizeType: 174 to 1, 175 to
        // 2, 176 to 3.
        return adPosition == 174
                || adPosition == 175
                || adPosition == 176;
    }

    public static boolean isPosLuckyPrizeLargeAd(int adPosition) {
        // Exactly the ids that getLuckyPrizeType maps to type 1, except 174.
        switch (adPosition) {
            case 27:
            case 31:
            case 35:
            case 39:
            case 263:
            case 264:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
                return true;
        }
        return false;
    }

    public static boolean isSignSuccessAdPos(int adPosition) {
        return adPosition == 236;
    }

    public static boolean isChapterHeadAdPos(int adPosition) {
        return adPosition == 294;
    }

    public static boolean isBookViewExitAdPos(int adPosition) {
        return adPosition == 231;
    }

    public static boolean isPosMenuAd(int adPosition) {
        return adPosition == 181
                || adPosition == 182
                || adPosition == 183;
    }

    /**
     * Maps a lucky-prize position to layout type 1, 2 or 3, or -1 for any other id. Within 27–41
     * the ids run in blocks of four with the pattern 1, 2, 2, 3: for example 31 gives 1, 32 and 33
     * give 2, and 34 gives 3.
     */
    public static int getLuckyPrizeType(int adPos) {
        switch (adPos) {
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
                // Type 1 covers every id that isPosLuckyPrizeLargeAd accepts, plus 174.
                return 1;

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
                return 2;

            case 30:
            case 34:
            case 38:
            case 176:
            case 266:
            case 268:
                return 3;
        }
        // Also returned for ids that isLuckyPrizeAdPos accepts but no case here lists, namely
        // 138–141.
        return -1;
    }

}
