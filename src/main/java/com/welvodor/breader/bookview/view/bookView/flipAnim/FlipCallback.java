package com.welvodor.breader.bookview.view.bookView.flipAnim;

/**
 * 翻页带动画回调函数
 */
public interface FlipCallback {

    //自动刷新屏幕
    void callBackRepaint();

    //自动动画，开始自动完成动画
    void startAutoAnim(boolean nextPage);

    //动画结束绘制时进行一次通知
    void animationDrawEnd();

    //通知翻页结束
    void finish(boolean isFinish, boolean nextPage);

}
