/*
 * Holds the user center's icon entries as two parallel arrays: entry i of mIconNames is the
 * caption for the drawable resource at index i of mIconImage.
 */
package com.welvodor.breader.usercenter.common;

import com.welvodor.breader.usercenter.R;

public class SevenIconConstant {
    public static final int COIN_TALL = R.mipmap.ic_usercenter_sevenicon_first;
    public static final int COIN_WITHDRAW = R.mipmap.ic_usercenter_sevenicon_second;
    public static final int MY_MEMBER = R.mipmap.ic_usercenter_sevenicon_third;
    public static final int INVITE_FRIEND = R.mipmap.ic_usercenter_sevenicon_fourth;
    public static final int CHARGE_BOOK = R.mipmap.ic_usercenter_sevenicon_five;
    public static final int READ_HISTORY = R.mipmap.ic_usercenter_sevenicon_sixth;
    public static final int READ_PREFERENCE = R.mipmap.ic_usercenter_sevenicons_seven;
    public static final int MY_VIDEO = R.mipmap.ic_usercenter_sevenicons_eight;
    /**
     * Labels in order are coin mall, coin withdrawal, my membership, invite friends, top up book
     * coins, reading history, reading preferences and my videos. Reordering one array without the
     * other pairs icons with the wrong text.
     */
    public static String[] mIconNames = {"金币商城", "金币提现", "我的会员", "邀请好友", "充值书币", "阅读历史", "阅读偏好", "我的视频"};
    public static int[] mIconImage = {COIN_TALL, COIN_WITHDRAW, MY_MEMBER, INVITE_FRIEND, CHARGE_BOOK, READ_HISTORY, READ_PREFERENCE, MY_VIDEO
    };
}
