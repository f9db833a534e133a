/*
 * Phone-binding guide message holding one flag that stays false until setShowBindPhoneState
 * changes it; the getter reads the same field.
 */
package com.welvodor.breader.commonlib.bus;

/**
 * 描述：绑定手机引导
 */
public class BindPhoneGuideEvent {

    /** 是否展示绑定手机状态 */
    private boolean isShowBindPhoneState;

    public boolean isShowBindPhoneState() {
        return isShowBindPhoneState;
    }

    public void setShowBindPhoneState(boolean showBindPhoneState) {
        isShowBindPhoneState = showBindPhoneState;
    }
}
