/*
 * Plays the refresh rotation animation on an ImageView as soon as the helper is built, and tells
 * an optional callback when it ends.
 */
package com.welvodor.breader.commonlib.helper;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.welvodor.breader.commonlib.R;

public class AnimationHelper {

    public interface OnAnimCallback
    {
        void onAnimEnd();
    }

    public Context context;
    public ImageView img;

    public AnimationHelper(Context context, ImageView img) {
        this.context = context;
        this.img = img;
        // The animation starts inside the constructor, so a callback set later through
        // setmCallback still fires as long as the animation has not yet ended.
        endAnimation();
    }

    // 刷新动画
    public void endAnimation() {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim); // load the animation
        // With a null ImageView the animation is loaded but never started, so the end listener and
        // the callback never run.
        if(null != img){
            img.startAnimation(rotate);
        }
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(null != mCallback){
                    mCallback.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public OnAnimCallback mCallback;

    public void setmCallback(OnAnimCallback mCallback) {
        this.mCallback = mCallback;
    }
}
