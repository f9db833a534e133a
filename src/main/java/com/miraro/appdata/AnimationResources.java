/*
 * Maps a popup gravity and an enter or exit flag to a window animation resource; only bottom
 * popups have one.
 */
package com.miraro.appdata;

import android.view.Gravity;

import com.welvodor.breader.usercenter.R;

/**
 * 弹出框动画资源工具
 */
@SuppressWarnings("deprecation")
public class AnimationResources {


    /**
     * 方法描述：获取弹出框的动画资源
     *
     * @param gravity 弹出位置
     * @param isEnter 是否为进入动画
     * @return 动画资源id，没有对应动画时返回-1
     */
    public static int getAnimationResource(int gravity, boolean isEnter) {
        // Returns -1 for CENTER, LEFT, RIGHT and TOP, and for any value matching no case. BOTTOM
        // combined with CENTER_HORIZONTAL, for example, hits no case because the switch compares
        // the whole value.
        int resource = -1;

        switch (gravity) {
            case Gravity.CENTER:  //居中


                break;

            case Gravity.LEFT:  //左侧
                break;

            case Gravity.RIGHT: //右侧
                break;

            case Gravity.TOP:
                break;

            case Gravity.BOTTOM:
                if (isEnter) {
                    resource = R.anim.pick_slide_in_bottom;
                } else {
                    resource = R.anim.pick_slide_out_bottom;
                }
                break;

        }

        return resource;
    }

}
