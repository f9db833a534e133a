package com.welvodor.breader.commonlib.advertisement.config;

/**
 * 静态配置还没有到达时使用的本地广告位
 * (与 AdStaticConfigManager 里同类广告位串的默认值一致)
 */
public class LocalStaticConfig {

    /** 底部广告位，同 getBottomAdPosInfo 的默认 "233,234,235" */
    public static final int[] BOTTOM_AD_LIST = {233, 234, 235};

    /** 新红包首屏广告位，同 getFirstScreenAdConfig 的默认 "66,64,36,38,68,39,31" */
    public static final int[] FIRST_SCREEN_NEW_LUCKY_PRIZE_AD_LIST = {66, 64, 36, 38, 68, 39, 31};

    /** 幸运奖 Banner 广告位：代码里没有本地默认，只来自配置 */
    public static final int[] LUCKY_PRIZE_BANNER_AD_LIST = {};
}
