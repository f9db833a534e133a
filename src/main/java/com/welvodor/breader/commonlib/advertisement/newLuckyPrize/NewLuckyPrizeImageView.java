/*
 * ImageView that starts an AnimationDrawable already set as its drawable and keeps a reference to
 * it, so the animation can be stopped later; detaching from the window stops the animation and
 * drops the reference.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class NewLuckyPrizeImageView extends ImageView {
    public AnimationDrawable mAnimationDrawable;

    public NewLuckyPrizeImageView(Context context) {
        super(context);
    }

    public NewLuckyPrizeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public NewLuckyPrizeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清除掉AnimationDrawable，释放资源
     */
    public void clearAnimationDrawable() {
        // Returns at once when nothing was started, so repeated calls do nothing.
        if (mAnimationDrawable == null) {
            return;
        }
        // Any Throwable from stop is printed and swallowed, so the reference is still cleared.
        try {
            mAnimationDrawable.stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mAnimationDrawable = null;
    }

    /**
     * 开始播放AnimationDrawable动画
     */
    public void startAnimationDrawable() {
        Drawable mDrawable = getDrawable();
        if (mDrawable == null) {
            return;
        }
        // A drawable that is not an AnimationDrawable is ignored and leaves any earlier reference
        // untouched.
        if (mDrawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) mDrawable;
            mAnimationDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super, so the animation stops once the view has left the window.
        clearAnimationDrawable();
    }
}
