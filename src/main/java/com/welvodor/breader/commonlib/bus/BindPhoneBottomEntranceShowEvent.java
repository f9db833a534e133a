package com.welvodor.breader.commonlib.bus;

/**
 * 描述：绑定手机入口展示
 */
public class BindPhoneBottomEntranceShowEvent {
}
