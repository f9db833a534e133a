package com.welvodor.breader.bookview.view.bookView.pageView;

import com.miraro.appdata.Screen;

/** 页面控制类 */
public interface PageController {

  /** 向后翻一页 */
  public void composeNext() throws Exception;

  /** 向前翻一页 */
  public void composePre() throws Exception;

  /**
   * 根据章节Index前后跳转
   *
   * @param isBack 上一章节
   */
  public void flipChapter(boolean isBack);

  /**
   * Moves to the adjacent page. Unlike composeNext and composePre, these declare no checked
   * exception.
   */
  public void flipNextPage();

  public void flipBeforePage();

  /**
   * Accessors for the previous, next and current page screens.
   */
  public Screen getPreSrc();

  public Screen getNextSrc();

  public Screen getCurSrc();

  /**
   * 是否是书签
   *
   * @param src
   */
  public boolean isHaveBookMark(Screen src);

  /**
   * 更新页面数据
   *
   * @param isContinueDownload 是否继续启动下载
   */
  void flushSrc(boolean isContinueDownload);

  /**
   * 开启或关闭自动滚屏
   *
   * @param open true 开启自动滚屏 false 关闭自动滚屏
   */
  void startAutoAnim(boolean open);
}
