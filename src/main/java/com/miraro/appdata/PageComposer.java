/*
 * Drives paging for an open book: ChapterBuffer prepares chapter text and ScreenComposer lays it
 * out into previous, current and next screens. openBook first asks the buffer to prepare the
 * chapters, and only when its ChapterSource callback reports finish does the composer receive the
 * buffer, paint and book info and draw the starting screen. After each page turn or refresh,
 * updateSource points the buffer at the chapter of the new current screen so loading follows the
 * reader. Paging, screen reads and the finish callback all synchronize on one lock.
 */
package com.miraro.appdata;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class PageComposer {

    /**
     * Static, so the lock is shared by every PageComposer instance, not only this one.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * 是否正在打开书籍，false表示没有任务或已被关闭
     */
    private boolean rendering = false;
    private ScreenComposer composer;
    private ChapterBuffer renderer;

    public PageComposer(@Nullable AdProvider adProvider) {
        this.renderer = new ChapterBuffer();
        this.composer = new ScreenComposer(adProvider);
    }


    /**
     * 向后翻页
     *
     * @throws Exception
     */
    public void composeNext() throws Exception {
        synchronized (LOCK) {
            // The buffer is repointed only when composeNext reports a change; composePre below
            // updates it every time.
            if (this.composer.composeNext()) {
                this.updateSource();
            }
        }
    }


    /**
     * 向前翻页
     *
     * @throws Exception
     */
    public void composePre() throws Exception {
        synchronized (LOCK) {
            this.composer.composePre();
            this.updateSource();
        }
    }

    /**
     * 重新刷新当前页
     *
     * @throws Exception
     */
    public void flushSrc() throws Exception {
        synchronized (LOCK) {
            this.composer.flushScreen(false);
            this.updateSource();
        }
    }


    /**
     * 按当前页所在章节更新缓冲
     *
     * @throws Exception
     */
    private void updateSource() throws Exception {
        // Needs a current screen with a chapter, so paging and refresh work only after openBook's
        // finish has run flushScreen.
        this.renderer.setLoadVernier(this.composer.getCurScreen().getChapter());
        this.renderer.update();
    }

    /**
     * 获取当前源
     */
    public Screen getCurSrc() {
        synchronized (LOCK) {
            return this.composer.getCurScreen();
        }
    }


    /**
     * 获取下一页源
     */
    public Screen getNextSrc() {
        synchronized (LOCK) {
            return this.composer.getNextScreen();
        }
    }


    /**
     * 获取上一页源
     */
    public Screen getPreSrc() {
        synchronized (LOCK) {
            return this.composer.getPreScreen();
        }
    }


    /**
     * 获取当前源信息
     */
    public ChapterInfo getCurChapterInfo() {
        synchronized (LOCK) {
            return this.composer.getChapterInfo();
        }
    }

    /**
     * 打开一本书
     */
    public void openBook(final BookPaint paint,
                         final String bookName,
                         final String bookId,
                         final int chapterNum,
                         final int chapterOffset,
                         final boolean flush, final ChapterRenderer chapterRenderer) {
        // Set before the buffer starts so finish can tell whether this open still wants layout;
        // finish clears it, and a finish that arrives with it already false draws nothing.
        this.rendering = true;
        //先做好章节副本
        this.renderer.openBook(bookId, chapterNum, chapterOffset, flush, new ChapterSource() {
            @Override
            public String getChapterName(String bookId, int chapterNum) {
                return chapterRenderer.getChapterName(bookId, chapterNum);
            }

            /**
             * 章节准备完成后排版
             */
            @Override
            public void finish() {
                synchronized (LOCK) {
                    // fail clears rendering, so a finish after a failure, or a second finish,
                    // skips layout and only clears the flag again.
                    if (rendering) {
                        rendering = false;
                        try {
                            PageComposer.this.composer.setBuffer(renderer);
                            PageComposer.this.composer.setBookPaint(paint);
                            PageComposer.this.composer.setBookInfo(bookId, bookName);
                            PageComposer.this.composer.resetChapterInfo();
                            //设置章节数据再刷新
                            PageComposer.this.composer.setChapterInfo("", chapterNum, chapterOffset);
                            // flush is passed through from openBook, so the caller decides how the
                            // first screen is drawn.
                            PageComposer.this.composer.flushScreen(flush);
                            if (null != chapterRenderer) {
                                chapterRenderer.renderFinish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A layout error reaches the renderer as its message, and the
                            // ERR_RENDER_ERROR event is sent only when a renderer exists.
                            if (null != chapterRenderer) {
                                chapterRenderer.renderError(e.getMessage());
                                EventReporter.onEvent(AppContextHolder.globalContext, "ERR_RENDER_ERROR", "err_msg", " 1 ::: " + e.getMessage());
                            }
                        }
                    } else {
                        rendering = false;
                    }
                }
            }

            /**
             * 章节获取失败
             */
            @Override
            public void fail(Exception e) {
                // Clears rendering without taking LOCK, then deletes the file at the renderer's
                // path for this book and chapter before reporting the error.
                rendering = false;
                AppFileUtils.deleteFile(chapterRenderer.getChapterPath(bookId, chapterNum));
                if (null != chapterRenderer) {
                    chapterRenderer.renderError(e.getMessage());
                }
                // The error text is also stored globally with the prefix "error 10001".
                ErrCodeHelper.setErrorMsg("error 10001 " + e.getMessage());
            }

            @Override
            public String getChapterPath(String bookId, int chapterNum) {
                return chapterRenderer.getChapterPath(bookId, chapterNum);
            }
        });

    }
}
