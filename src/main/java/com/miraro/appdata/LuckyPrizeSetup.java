/*
 * Keeps the context of how the lucky-prize (ad list) page was opened in one process-wide instance:
 * source, prize type, book, chapter, trace id, pressed pop button and last clicked native ad. It
 * also persists part of this context in preferences so that later code can read the last entry.
 * Reader screens call a setup overload to reset the trace and record the book and chapter.
 * showLuckyPrizeDialog, setup(AdListActivity) or openSingleLuckyPrize then set the source and type
 * and, for book-view or prize sources, write the snapshot with saveLuckyPrizeState. The getLast
 * methods and the pass-time methods read that persisted snapshot, not the in-memory fields.
 */
package com.miraro.appdata;

import android.os.SystemClock;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdListActivity;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.log.sensordatalog.BKSensorDataApi;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.lang.ref.WeakReference;

/**
 * 福袋入口上下文数据
 */
public class LuckyPrizeSetup {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built object to other
   * threads.
   */
  private static volatile LuckyPrizeSetup instance;

  private String bookId;
  private int chapterNum;
  private String traceId;
  private String openSource;
  private String clickedPopButton;
  private String luckyPrizeType;
  /**
   * Held weakly, so this singleton does not keep the ad alive; getLastClickedNativeAd can return
   * null once the ad is collected.
   */
  private WeakReference<CachedNativeAd> lastClickedNativeAd;

  private LuckyPrizeSetup() {
  }

  public static LuckyPrizeSetup getInstance() {
    if (instance == null) {
        synchronized (LuckyPrizeSetup.class) {
            if (instance == null) {
                instance = new LuckyPrizeSetup();
            }
        }
    }
    return instance;
  }

  public void setup(AdListActivity activity) {
    if (activity == null) {
      return;
    }
    if (activity.mOpenSource == null) {
      return;
    }

    this.openSource = activity.mOpenSource;
    this.luckyPrizeType = "ad_list";
    // Same branch as showLuckyPrizeDialog: book-view or prize sources persist the snapshot, while
    // other sources drop book, chapter and button and get a fresh trace id that is kept only in
    // memory.
    if (isFromBookViewOrPrizeSource()) {
      saveLuckyPrizeState();
    } else {
      this.bookId = null;
      this.chapterNum = 0;
      this.clickedPopButton = null;
      this.traceId = AppCommonUtils.getUuid();
    }
  }

  /**
   * Leaves bookId, chapterNum and luckyPrizeType untouched; setup(BookInfo) always overwrites book
   * and chapter, while setup(ChapterInfo) does so only when its argument is non-null.
   */
  private void resetState() {
    this.openSource = "";
    this.traceId = AppCommonUtils.getUuid();
    this.clickedPopButton = "";
  }

  public String luckPrizeLastOpenSource() {
    return PreferenceUtils.getPreferences("KEY_ENTER_AD_LISE_SOURCE", "");
  }

  public long luckPrizePagePassTime() {
    long latestEnterTime = PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_PAGE", 0L);
    return calculatePassSeconds(latestEnterTime);
  }

  public long luckyPrizeTerminatePassTime() {
    long latestEnterTime =
        PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE", 0L);
    return calculatePassSeconds(latestEnterTime);
  }

  /**
   * True only when the data center reports no normal prize shown and the persisted first-time flag
   * is still 0, its default when never written.
   */
  private boolean isFirstTimeEnterNormalAdList() {
    boolean hasEnterNormalPrize = CommonDataCenter.getInstance().hasUserDisplayedNormalPrize();
    if (hasEnterNormalPrize) {
      return false;
    }

    int keyValue = PreferenceUtils.getPreferences("KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST", 0);
    return keyValue == 0;
  }

  public void markFirstTimeEnterFinished() {
    // Checks the persisted last source and type, not the current fields, so the flag is set only
    // after a chapter ad_list or ad_list_pop entry was saved.
    if (isFromChapterAdList()) {
      PreferenceUtils.setPreferences("KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST", 1);
    }
  }

  public int haveDisplayedNormalPrizeFlag() {
    // Returns 0 on a first entry and 1 otherwise.
    if (isFirstTimeEnterNormalAdList()) {
      return 0;
    }
    return 1;
  }

  public void clearLuckPrizePageFlag() {
    PreferenceUtils.removeByKey("KEY_ENTER_AD_LIST_PAGE");
    clearAdListTerminateFlag();
  }

  public void clearAdListTerminateFlag() {
    PreferenceUtils.removeByKey("KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE");
  }

  public String getLuckyPrizeOpenPage() {
    // An empty or null source means no page; book-view and prize sources take precedence over the
    // task-center and shelf checks.
    if (TextUtils.isEmpty(openSource)) {
      return null;
    }

    if (isFromBookViewOrPrizeSource()) {
      return "book_view";
    }

    // task 中心打开的福袋
    if ("SOURCE_TASK_CENTER".equals(openSource)) {
      return "task_page";
    }

    // 书架打开的福袋
    if ("SOURCE_BOOK_SHELF".equals(openSource)) {
      return "shelf";
    }

    return null;
  }

  public void setup(ChapterInfo pageContext) {
    resetState();

    if (pageContext == null) {
      return;
    }

    this.bookId = pageContext.getBookID();
    this.chapterNum = pageContext.getChapterNum();
  }

  public void setup(BookInfo pageContext) {
    resetState();

    if (pageContext == null) {
      this.bookId = null;
      this.chapterNum = 0;
    } else {
      this.bookId = pageContext.getBookId();
      this.chapterNum = pageContext.getChapterNum();
    }
  }

  public void showLuckyPrizeDialog(String openSource, String luckyPrizeType) {
    this.openSource = openSource;
    this.luckyPrizeType = luckyPrizeType;
    if (isFromBookViewOrPrizeSource()) {
      saveLuckyPrizeState();
    } else {
      this.bookId = null;
      this.chapterNum = 0;
      this.clickedPopButton = null;
      this.traceId = AppCommonUtils.getUuid();
    }
  }

  public void openSingleLuckyPrize() {
    this.openSource = "SOURCE_FLAP_CHAPTER";
    this.luckyPrizeType = "single_lucky_prize";
    // SOURCE_FLAP_CHAPTER already passes isFromBookViewOrPrizeSource, so this path always saves
    // without the check.
    saveLuckyPrizeState();
  }

  private boolean isFromChapterAdList() {
    // 章节开福袋
    String prizeType = getLastLuckyPrizeType();
    return "SOURCE_FLAP_CHAPTER".equals(luckPrizeLastOpenSource())
        && ("ad_list".equals(prizeType)
            || "ad_list_pop".equals(prizeType));
  }

  private boolean isFromBookViewOrPrizeSource() {
    return DeepLinkTracker.isFromBookViewTop(openSource)
        || ("SOURCE_FLAP_CHAPTER".equals(openSource))
        || "SOURCE_SPECAIL_LUCKY_PRIZE".equals(openSource);
  }

  private void saveLuckyPrizeState() {
    // Both enter timestamps get this same value, so luckPrizePagePassTime and
    // luckyPrizeTerminatePassTime start equal until clearAdListTerminateFlag removes only the
    // second.
    long elapsedRealtime = SystemClock.elapsedRealtime();
    // Any Throwable is logged and reported, and keys after the failing one are not written for
    // this entry.
    try {
      BKAdClickContext.getInstance().clear();
      PreferenceUtils.setPreferences("KEY_ENTER_AD_LISE_SOURCE", openSource);
      PreferenceUtils.setPreferences("KEY_ENTER_AD_LIST_PAGE", elapsedRealtime);
      PreferenceUtils.setPreferences(
          "KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE", elapsedRealtime);
      // traceId is whatever the last reset or setup produced; the save branches do not create a
      // new one.
      PreferenceUtils.setPreferences("KEY_ENTER_AD_LIST_TRACE_ID", traceId);
      PreferenceUtils.setPreferences("KEY_ENTER_AD_LIST_BOOK_ID", bookId);
      PreferenceUtils.setPreferences("KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE", luckyPrizeType);
      PreferenceUtils.setPreferences("KEY_ENTER_AD_LIST_CHAPTER_NUM", chapterNum);
    } catch (Throwable e) {
      e.printStackTrace();
      BKSensorDataApi.sendException(e, "LuckyPrizePageContext.setLuckyPrizePageDisplayed");
    }
  }

  private long calculatePassSeconds(long latestEnterTime) {

    // A missing key reads as 0, which yields 0 seconds.
    if (latestEnterTime <= 0) {
      return 0L;
    }

    try {
      long currentTime = SystemClock.elapsedRealtime();
      // elapsedRealtime counts milliseconds since boot; for example, entered at 120000 and now
      // 185500 gives 65500 / 1000 = 65, with the remainder cut off by integer division.
      return (currentTime - latestEnterTime) / 1000;
    } catch (Throwable e) {
      e.printStackTrace();
      BKSensorDataApi.sendException(e, "calculateLuckyPrizePassSecond");
    }

    return 0L;
  }

  public void setClickedPopButton(String clickedPopButton) {
    this.clickedPopButton = clickedPopButton;
    // Updates both the in-memory button and the persisted copy read by
    // getLastLuckPrizeClickedButton.
    PreferenceUtils.setPreferences(
        "KEY_ENTER_AD_LIST_POP_CLICKED_BTN", clickedPopButton);
  }

  public String getLastLuckPrizeClickedButton() {

    return PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_POP_CLICKED_BTN", null);
  }

  public String getLastLuckyPrizeBookId() {
    return PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_BOOK_ID", null);
  }

  public String getLastLuckyPrizeTraceId() {
    return PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_TRACE_ID", "");
  }

  public String getLastLuckyPrizeType() {
    return PreferenceUtils.getPreferences("KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE", "");
  }

  public Integer getLastLuckyPrizeChapterNum() {
    return (Integer) PreferenceUtils.getPreferences("KEY_ENTER_AD_LIST_CHAPTER_NUM", 0);
  }

  public String getBookId() {
    return bookId;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getCurrentLuckyPrizeType() {
    return luckyPrizeType;
  }

  public String getOpenSource() {
    return openSource;
  }

  public int getChapterNum() {
    return chapterNum;
  }

  public CachedNativeAd getLastClickedNativeAd() {
    if (lastClickedNativeAd == null) {
      return null;
    }

    return lastClickedNativeAd.get();
  }

  public void setClickedNativeAd(CachedNativeAd clickedNativeAd) {
    if (clickedNativeAd != null) {
      this.lastClickedNativeAd = new WeakReference<>(clickedNativeAd);
    } else {
      this.lastClickedNativeAd = null;
    }
  }

  public String getClickedPopButton() {
    return clickedPopButton;
  }
}
