package com.welvodor.breader.bookstore.video;

/**
 * 视频播放页展示书籍信息、上滑提示与加载图的回调
 */
public interface IShowVideoBookLayout {

    /**
     * 播放结束展示书籍信息，isShelf为true(已在书架)时不展示
     */
    void showBookInfoLayout(boolean isShelf);

    void showDragUPTipLayout();

    void hideDragUPTipLayout();

    void hideLoadingGameImage();

    /**
     * Takes two image URLs: the video picture and the end background.
     */
    void showLoadingGameImage(String videoPicUrl, String endBackGroundUrl);

    void showGuideAnimation(boolean isFeedVideo);
}
