/*
 * Finishes the slide-out that MenuDismissListener starts on the batch purchase panel; the other
 * animation events are ignored.
 */
package com.welvodor.breader.bookview.view;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {
    final MenuDismissListener menuDismissListener;

    HideAnimatorListener(MenuDismissListener batchInfoCallback) {
        this.menuDismissListener = batchInfoCallback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画执行完成后隐藏并复位到原来位置
        this.menuDismissListener.batchInfoCallback.bookViewActivity.accountInfoDialog.rootView.setVisibility(View.GONE);
        this.menuDismissListener.batchInfoCallback.bookViewActivity.accountInfoDialog.rootView.setTranslationY(0);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
