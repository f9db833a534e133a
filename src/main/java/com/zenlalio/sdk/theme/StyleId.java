package com.zenlalio.sdk.theme;

import com.zenlalio.sdk.common.R;

/**
 * sdk 对话框使用的样式
 */
public class StyleId {
    /**
     * These are resource ids from the common module. BaseGameDialogFragment applies DIALOG_COMMON.
     */
    public static final int DIALOG_COMMON = R.style.CPSdkDialogCommon;
    public static final int DIALOG_NO_ANIMATION = R.style.CPSdkDialogNoAnimation;
    public static final int DIALOG_ANIMATION_NONE = R.style.CPSdkDialogAnimationNone;
}
