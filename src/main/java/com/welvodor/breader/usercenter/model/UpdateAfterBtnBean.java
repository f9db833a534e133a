/*
 * Pair of button definitions, left and right, each an UpdateAfterDetailBean with text and scheme.
 * Both stay null until set.
 */
package com.welvodor.breader.usercenter.model;

public class UpdateAfterBtnBean {
    private UpdateAfterDetailBean leftBtn;
    private UpdateAfterDetailBean rightBtn;

    public UpdateAfterDetailBean getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(UpdateAfterDetailBean leftBtn) {
        this.leftBtn = leftBtn;
    }

    public UpdateAfterDetailBean getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(UpdateAfterDetailBean rightBtn) {
        this.rightBtn = rightBtn;
    }


}
