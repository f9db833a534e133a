/*
 * Decides at which chapters a reader sees the push-book view, gated by experiment switch "120" and
 * BookViewConfig settings. setChapterNumProgress must run first to fix the trigger chapter from a
 * progress percentage. isShowPushBookView then matches chapters against that trigger and a repeat
 * interval. Per-book end-page counts and the last-seen date are kept in preferences.
 */
package com.miraro.appdata;

import android.text.TextUtils;

public class PushBookManager {
    private static volatile PushBookManager instance;

    /**触发推书的章节数**/
    public int chapterNumPushBookProgress;

    private int chapterNumShow;

    //是否开启实验
    private boolean isPushExperimentEnabled(){
        ExperimentManager experimentManager = ExperimentManager.getInstance();
        return experimentManager.getExperimentSwitch("120");
    }

    public static PushBookManager getInstance() {
        if (instance == null) {
            synchronized (PushBookManager.class) {
                if (instance == null) {
                    instance = new PushBookManager();
                }
            }
        }
        return instance;
    }

    // 清除推书章节数
    public void clearChapterEndNum() {
        // Zero makes isShowPushBookView return false until setChapterNumProgress sets a new
        // trigger.
        chapterNumPushBookProgress = 0;
    }

    /**返回章节尾页翻页数**/
    public int getChapterEndPage(String bookId){
        return PreferenceUtils.getPreferences("KEY_PUSH_BOOK_PAGE_NUM_" + bookId, 1);
    }

    /**返回章节索引**/
    public int getChapterNumShow() {
        return chapterNumShow;
    }

    // 判断是否为新的一天，并记录当天日期
    public boolean isNextDay() {
        boolean isNextDay = false;
        // Writes today's date whenever it returns true, so a second call on the same day returns
        // false; check it once per decision.
        String lastDate = PreferenceUtils.getPreferences("KEY_PUSH_BOOK_DATA", null);

        if (TextUtils.isEmpty(lastDate)) {
            isNextDay = true;
            PreferenceUtils.setPreferences("KEY_PUSH_BOOK_DATA", AppCommonUtils.getCurrentDate());
        } else if (!AppCommonUtils.getCurrentDate().equals(lastDate)) {
            isNextDay = true;
            PreferenceUtils.setPreferences("KEY_PUSH_BOOK_DATA", AppCommonUtils.getCurrentDate());
        }
        return isNextDay;
    }

    /**是否展示推书视图**/
    public boolean isShowPushBookView(int chapterNum){
        if(!isPushExperimentEnabled()){
            return false;
        }

        int interval = BookViewConfig.getInstance().getBookViewReadInterval();
        if(chapterNumPushBookProgress == 0 || interval == 0){
            return false;
        }

        boolean result = false;
        // Example: with trigger 60 and interval 5, chapters 60, 65 and 70 return true, while 62
        // and 55 return false.
        if(chapterNum == chapterNumPushBookProgress || (chapterNumPushBookProgress < chapterNum && (chapterNum - chapterNumPushBookProgress) % interval == 0)){
            result = true;
        }
        return result;
    }

    /**设置章节尾页翻页数**/
    public void setChapterEndPage(String bookId, int pageNum) {
        PreferenceUtils.setPreferences("KEY_PUSH_BOOK_PAGE_NUM_" + bookId, pageNum);
    }

    /**章节返回设置**/
    public void setChapterEndPageNum(String bookId){
        // The default of 1 means a book with no stored count stays at 1; e.g. 3 becomes 2, but 1
        // would become 0 and is not saved.
        int num = getChapterEndPage(bookId);
        num = num - 1;
        if(num >= 1){
            setChapterEndPage(bookId, num);
        }
    }

    //根据阅读进度比例计算触发推书的章节数
    public void setChapterNumProgress(int chapterNum){
        if(!isPushExperimentEnabled()){
            return;
        }

        boolean pushBookSwitch = BookViewConfig.getInstance().getBookViewPushBookSwitch();
        // Counts under 100, or a progress outside 1 to 99, leave the previous trigger in place;
        // e.g. 200 at 30% gives ceil(60.0) = 60, and 250 at 33% gives ceil(82.5) = 83.
        if(chapterNum < 100 || !pushBookSwitch){
            return;
        }
        int progress = BookViewConfig.getInstance().getBookViewReadProgress();
        if(progress < 100 && progress > 0){
            chapterNumPushBookProgress = (int) Math.ceil(chapterNum * (progress / 100.0));
        }
    }

    public void setChapterNumShow(int chapterNumShow){
         this.chapterNumShow = chapterNumShow;
    }
}
