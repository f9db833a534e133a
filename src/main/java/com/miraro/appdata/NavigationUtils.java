package com.miraro.appdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADTargetActivity;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeManager;
import com.welvodor.breader.commonlib.bus.ChangeTabEvent;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.PhoneNumberHelper;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.router.service.IBookshelfService;
import com.welvodor.breader.commonlib.utils.BookShelfFirstSchemeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Set;

/**
 * Holds only static constants and static methods, so callers use it without an instance and no
 * state is kept between calls.
 */
public class NavigationUtils {
    /**
     * Extra and query-parameter name for a web address; the browser starters, the square tab and
     * the system-browser action all read it.
     */
    public static final String KEY_URL = "url";
    /**
     * Has the same string as KEY_URL, so square links and browser links read the same "url" query
     * parameter.
     */
    public static final String KEY_JUMP_BBS_URL = "url";
    public static final String PATH_LOGIN = "/common/login";
    //广告视频
    public static final String PATH_PLAY_AD_VIDEO = "/adVideo";
    //激励视频
    public static final String PATH_PLAY_REWARD_VIDEO = "/rewardVideo";
    //广告落地页
    public static final String PATH_BROWSER = "/bookstore/browser";

    /**
     * Used both as an extra name and as the query parameter that navigationBreaderScheme reads to
     * extend the caller's userPath.
     */
    public static final String KEY_SOURCE = "source";
    public static final String KEY_IS_AD = "isAd";
    public static final String KEY_IS_SPECIAL = "isSpecial";
    public static final String KEY_IS_FROM_BOOKVIEW = "isFromBookView";
    public static final String KEY_IS_UNCOMMON_EXIT = "isUnCommonExit";
    public static final String KEY_OPEN_SOURCE = "openSource";
    public static final String KEY_SHOW_CHAPTER_COIN = "isShowChapterCoin";
    public static final String KEY_SHOW_NOTICE_DIALOG = "isShowNoticeDialog";

    public static final String KEY_BOOK_INFO = "book_info";
    public static final String BREADER_SCHEME = "breader://";

    public static final String PATH_ASSIST_BOOK_LIST = "/bookstore/assistBookList";

    public static final String KEY_CLEAR_OPEN_BOOKVIEW_ANIM = "clearOpenBookViewAnim";
    public static final String KEY_FORM_READ_BTM = "formReadBtm";
    public static final String KEY_FORM_READ_PROGRESS = "formReadPrO";
    public static final String KEY_WIDGET = "mFormWidget";
    public static final String KEY_JUMP_CHANNEL = "channelId";
    /**
     * Extra and query key for the home tab; handleInternalUri acts on the values bookshelf,
     * bookstore, square, usercenter and task.
     */
    public static final String KEY_JUMP_TAB = "tab";
    /**
     * Action paths that handleInternalUri consumes itself instead of passing them to the router.
     */
    public static final String ACTION_SYSTEM_BROWSER = "/action/systemBrowser";
    public static final String ACTION_LUCKY_PRIZE = "/action/luckyPrize";
    /**
     * Value stored with ACTION_LUCKY_PRIZE as the pending action on BKBaseFragmentActivity.
     */
    public static final String LUCKY_PRIZE_FLAG = "task_sign";
    /**
     * Only isBookShelfFirstScheme compares against this path; nothing in this class routes to it.
     */
    public static final String ACTION_BOOKSHELF_FIRST = "/bookshelf/first";


    public static final String KEY_DELAY_TIME = "delayTime";
    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_CHAPTER_NUM = "chapterNum";
    public static final String KEY_OFFSET = "offset";
    /**
     * Attached to the reader route only when the caller passes a non-empty signal.
     */
    public static final String KEY_SIGNAL = "codeSignal";
    /**
     * Used as the extra name for the refer argument of the three-argument startMainBrowser.
     */
    public static final String REFERER = "Referer";
    //广告列表界面
    public static final String PATH_AD_LIST = "/advertisement/adList";
    public static final String PATH_AUTH_CODE = "/common/authCode";
    public static final String PATH_CP_LOGIN = "/common/cp/login";
    public static final String PATH_PHONE_REBIND = "/common/phoneRebind";

    public static final String PATH_WELCOME = "/app/welcome";
    /**
     * Every tab jump targets this route and tells the tabs apart only by the KEY_JUMP_TAB extra.
     */
    public static final String PATH_HOME = "/app/home";
    //发现
    public static final String PATH_BOOK_LIST = "/bookstore/bookList";
    public static final String PATH_BOOK_VIEW_RECOMMEND_FRAGMENT = "/bookstore/bookViewRecommendFragment";
    public static final String PATH_AUTHOR = "/bookstore/author";
    public static final String PATH_BOOK_DETAIL = "/bookstore/bookDetails";
    public static final String PATH_BOOK_COMMENT_LIST = "/bookstore/bookCommentList";
    public static final String PATH_BOOK_COMMENT_REPLY = "/bookstore/bookCommentReply";
    public static final String PATH_BOOK_COMMENT_WRITE = "/bookstore/bookCommentWrite";
    public static final String PATH_LIBRARY = "/bookstore/library";
    public static final String PATH_OPERATION_LIST = "/bookstore/operationList";
    public static final String PATH_EDITOR_RECOMMEND = "/bookstore/editorrecommend";
    public static final String PATH_RANKING = "/bookstore/ranking";
    public static final String PATH_CANCELLATION = "/app/cancellation";
    public static final String PATH_BOOK_FRIEND_RANK = "/community/bookFriendRank";

    public static final String PATH_BOOK_END_WEB_PAGE = "/bookstore/bookEndWebPage";

    //搜索
    public static final String PATH_SEARCH = "/bookstore/search";
    //阅读
    public static final String PATH_BOOK_VIEW = "/bookview/bookread";
    //历史记录
    public static final String PATH_HISTORY = "/bookshelf/history";

    /**
     * Navigating here returns a service object rather than opening a screen; the bookshelf call
     * methods cast that result to IBookshelfService.
     */
    public static final String PATH_BOOKSHELF_SERVICE = "/bookshelf/service";
    //我
    public static final String PATH_VIP = "/usercenter/vip";
    public static final String PATH_CHARGE = "/usercenter/charge";
    public static final String PATH_CHARGE_HISTORY = "/usercenter/chagerhistory";
    public static final String PATH_SIGN = "/usercenter/sign";
    public static final String PATH_MESSAGE = "/usercenter/message";
    public static final String PATH_CONSUME_INFO_LIST = "/usercenter/consumelist";
    public static final String PATH_SETTING = "/usercenter/setting";
    public static final String PATH_ABOUT = "/usercenter/about";

    //视频
    public static final String PATH_VIDEOFEED_MY_VIDEO = "/videofeed/my/video";
    public static final String PATH_VIDEOFEED_DETAIL_PLAY = "/videofeed/detail/play";
    public static final String PATH_WELFARE_TASK = "/bookview/WelfareTask";

    /**
     * Goes through navigation(String), so a routing exception is caught and printed there.
     */
    public static void startLoginActivity() {
        navigation(PATH_CP_LOGIN);
    }

    /**
     * Unlike most starters this has no try/catch, so a routing exception reaches the caller; the
     * source travels as the KEY_SOURCE extra.
     */
    public static void onlyStartLoginActivity(String source) {
        ServiceRouter.getInstance().build(NavigationUtils.PATH_CP_LOGIN).withString(KEY_SOURCE,source).navigation();
    }

    public static void startSignActivity() {
        navigation(PATH_SIGN);
    }

    public static void startMessageActivity() {
        navigation(PATH_MESSAGE);
    }

    public static void startRebindPhoneActivity() {
        navigation(PATH_PHONE_REBIND);
    }

    public static void startMyVideoActivity() {
        navigation(PATH_VIDEOFEED_MY_VIDEO);
    }

    /**
     * The home-tab starters below differ only in the tab value and any extra fields.
     * handleInternalUri calls them when a home link names a matching tab.
     */
    public static void startTaskFragment() {
        try {
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_JUMP_TAB,"task").navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The url may be null when a square link carries no url parameter; it is still attached as an
     * extra.
     */
    public static void startSquareFragment(String url) {
        try {
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_URL,url).withString(KEY_JUMP_TAB,"square").navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookStoreFragment() {
        try {
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_JUMP_TAB,"bookstore").navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channelId extra is added on top of the bookstore tab; handleInternalUri uses this
     * overload only when the link's channelId parameter is present.
     */
    public static void startBookStoreFragment(String channelId) {
        try {
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_JUMP_TAB,"bookstore").withString(KEY_JUMP_CHANNEL,channelId).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookshelfFragment() {
        try {
            // Besides the tab, sets KEY_CLEAR_OPEN_BOOKVIEW_ANIM to true, the only tab jump that
            // does.
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_JUMP_TAB,"bookshelf").withBoolean(KEY_CLEAR_OPEN_BOOKVIEW_ANIM,true).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startUserCenterFragment() {
        try {
            ServiceRouter.getInstance().build(PATH_HOME).withString(KEY_JUMP_TAB,"usercenter").navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startCancellationActivity() {
        try {
            ServiceRouter.getInstance().build(PATH_CANCELLATION).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Library, search and history share navigateWithUserPath, which adds only the userPath extra.
     */
    public static void startLibraryActivity(String userPath) {
        navigateWithUserPath(PATH_LIBRARY, userPath);
    }

    public static void startSearchActivity(String userPath) {
        navigateWithUserPath(PATH_SEARCH, userPath);
    }

    public static void startSearchActivity(String book, String userPath) {
        try {
            // Same search route as the one-argument overload, with the extra "book" string added.
            ServiceRouter.getInstance().build(PATH_SEARCH).withString("book",book).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity takes the plain navigation call. Otherwise the overload taking the activity
     * and forResultCode is used, so the VIP page is started from that activity with that request
     * code.
     */
    public static void startVipActivity(Activity activity, String source, int forResultCode) {
        if (activity == null) {
            try {
                ServiceRouter.getInstance().build(PATH_VIP).withString(KEY_SOURCE,source).navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ServiceRouter.getInstance().build(PATH_VIP).withString(KEY_SOURCE,source).navigation(activity, forResultCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void startChargeActivity() {
        navigation(PATH_CHARGE);
    }

    public static void startChargeHistoryActivity() {
        navigation(PATH_CHARGE_HISTORY);
    }

    public static void startSettingActivity() {
        navigation(PATH_SETTING);
    }

    /**
     * The type string is the only extra.
     */
    public static void startConsumeInfoListActivity(String type) {
        try {
            ServiceRouter.getInstance().build(PATH_CONSUME_INFO_LIST).withString("type",type).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startHistoryActivity(String userPath) {
        navigateWithUserPath(PATH_HISTORY, userPath);
    }

    public static void startAboutActivity(boolean isConnectInfoPage) {
        try {
            ServiceRouter.getInstance().build(PATH_ABOUT).withBoolean("isConnectInfoPage",isConnectInfoPage).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as an int extra named authorId.
     */
    public static void startAuthorActivity(int authorId) {
        try {
            ServiceRouter.getInstance().build(PATH_AUTHOR).withInt("authorId",authorId).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startEditorRecommendActivity(String editorId, String userPath) {
        try {
            ServiceRouter.getInstance().build(PATH_EDITOR_RECOMMEND).withString("editorId",editorId).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three book-list starters use the same PATH_BOOK_LIST route and differ only in the id key
     * they fill: subClassifyId, rankingId or bookListId.
     */
    public static void startBookListActivityViaSubClassify(String subClassifyId, String userPath) {
        try {
            ServiceRouter.getInstance().build(PATH_BOOK_LIST).withString("subClassifyId",subClassifyId).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookListActivityViaRanking(String rankingId, String userPath) {
        try {
            ServiceRouter.getInstance().build(PATH_BOOK_LIST).withString("rankingId",rankingId).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookListActivity(String bookListId, String userPath) {
        try {
            ServiceRouter.getInstance().build(PATH_BOOK_LIST).withString("bookListId",bookListId).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity 书单列表
     *
     * @param subType 书单类型
     * @param bookId  根据本书推荐书单接口，bookId传参
     * @param channelId 频道id
     */
    public static void startBookListActivityViaMore(int subType, String bookId, String source, String channelId) {
        // The source argument is stored under userPath and bookId under accordingToBookId,
        // alongside the int subType and channelId.
        try {
            ServiceRouter.getInstance().build(PATH_BOOK_LIST).withInt("subType",subType).withString("accordingToBookId",bookId)
                    .withString("userPath",source).withString("channelId",channelId).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity 书单列表
     *
     * @param subType 书单类型
     * @param bookId  根据本书推荐书单接口，bookId传参
     * @param channelId 频道id
     * @param position 楼层index
     */
    public static void startAssistBookListActivityViaMore(int subType, String bookId, String source, String channelId, int position) {
        try {
            // Same extras as startBookListActivityViaMore plus the int position, but sent to
            // PATH_ASSIST_BOOK_LIST.
            ServiceRouter.getInstance().build(PATH_ASSIST_BOOK_LIST).withInt("subType",subType).withString("accordingToBookId",bookId)
                    .withString("userPath",source).withString("channelId",channelId).withInt("position",position).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startRankListActivity(String userPath, String tag, String gender) {
        try {
            // The tag argument goes out as classifyId and gender as rankingName, so readers of the
            // ranking page must use those keys.
            ServiceRouter.getInstance().build(PATH_RANKING).withString("userPath",userPath).withString("classifyId",tag).withString("rankingName",gender).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看全部  图书馆
     */
    public static void startClassifyRankActivity(String tagId, String type) {
        // Targets the library route with tagId as classifyId and type as rankType.
        try {
            ServiceRouter.getInstance().build(PATH_LIBRARY).withString("classifyId",tagId).withString("rankType",type).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the ad list page, or shows the lucky prize through LuckyPrizeManager instead. Which
     * one depends on openSource and on LuckyPrizeManager.useNewLuckyPrize.
     */
    public static void startAdListActivity(Activity activity, boolean isAd, boolean isShowChapterCoin,
                                           boolean isShowNoticeDialog, boolean isSpecial,
                                           boolean isFromBookView, boolean isUnCommonExit, String source, String openSource) {
        try {
            // A listen-book or task-center openSource always gets the ad list page with fade
            // transitions, whatever useNewLuckyPrize returns.
            if ("SOURCE_LISTEN_BOOK".equals(openSource) || "SOURCE_TASK_CENTER".equals(openSource)) {
                try {
                    ServiceRouter.getInstance().build(PATH_AD_LIST).withTransition(R.anim.fade_in,R.anim.fade_out).withBoolean(KEY_IS_AD,isAd)
                            .withBoolean(KEY_SHOW_CHAPTER_COIN,isShowChapterCoin).withBoolean(KEY_SHOW_NOTICE_DIALOG,isShowNoticeDialog).withBoolean(KEY_IS_SPECIAL,isSpecial)
                            .withBoolean(KEY_IS_FROM_BOOKVIEW,isFromBookView).withBoolean(KEY_IS_UNCOMMON_EXIT,isUnCommonExit)
                            .withString(KEY_SOURCE,source).withString(KEY_OPEN_SOURCE,openSource).navigation(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (LuckyPrizeManager.useNewLuckyPrize()) {
                // Requires the activity to be a FragmentActivity. Another type throws
                // ClassCastException here, which the outer Throwable catch prints and reports.
                // Only isAd, isShowChapterCoin, isShowNoticeDialog and isFromBookView are passed;
                // isSpecial, isUnCommonExit and source are not.
                LuckyPrizeManager.getInstance().showNewLuckyPrize((FragmentActivity) activity,openSource, isAd,
                        isShowChapterCoin, isShowNoticeDialog, isFromBookView);
            } else {
                // Same request as the first branch, used when the new lucky prize is off.
                try {
                    ServiceRouter.getInstance().build(PATH_AD_LIST).withTransition(R.anim.fade_in,R.anim.fade_out).withBoolean(KEY_IS_AD,isAd)
                            .withBoolean(KEY_SHOW_CHAPTER_COIN,isShowChapterCoin).withBoolean(KEY_SHOW_NOTICE_DIALOG,isShowNoticeDialog)
                            .withBoolean(KEY_IS_SPECIAL,isSpecial).withBoolean(KEY_IS_FROM_BOOKVIEW,isFromBookView).withBoolean(KEY_IS_UNCOMMON_EXIT,isUnCommonExit)
                            .withString(KEY_SOURCE,source).withString(KEY_OPEN_SOURCE,openSource).navigation(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("startAdListActivity.new", e.getMessage());
        }
    }

    public static void startBookViewActivity(final String bookId, final int chapterNum, final int offset, final String source, String userPath) {
        try {
            // ActivityStackManager.finishBookViewActivity runs before the reader route is built,
            // so it has already run even if navigation then fails. Every reader starter in this
            // class does the same.
            ActivityStackManager.finishBookViewActivity();
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_VIEW).withString(KEY_BOOK_ID,bookId)
                    .withInt(KEY_CHAPTER_NUM,chapterNum).withInt(KEY_OFFSET,offset).withString(KEY_SOURCE,source).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookViewActivity(final String bookId, final int chapterNum,
                                             final int offset, final boolean formWidget,
                                             final String source, String userPath) {
        try {
            ActivityStackManager.finishBookViewActivity();
            // Identical to the five-argument overload apart from the boolean KEY_WIDGET extra.
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_VIEW).withString(KEY_BOOK_ID,bookId)
                    .withInt(KEY_CHAPTER_NUM,chapterNum).withInt(KEY_OFFSET,offset)
                    .withBoolean(KEY_WIDGET,formWidget).withString(KEY_SOURCE,source).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes -1 as the offset to the five-argument overload.
     */
    public static void startBookViewActivity(String bookId, int chapterNum,  String source, String userPath) {
        startBookViewActivity(bookId, chapterNum, -1, source, userPath);
    }

    /**
     * Passes -1 as the offset to the seven-argument overload, which drops empty codeSignal and
     * reportInfo.
     */
    public static void startBookViewActivity(String bookId, int chapterNum,  String source, String userPath, String codeSignal, String reportInfo) {
        startBookViewActivity(bookId, chapterNum, -1, source, userPath, codeSignal, reportInfo);
    }

    public static void startBookViewHistoryActivity(String bookId,int chapterNum,int offset,String source, String userPath, boolean isHistory) {
        try {
            ActivityStackManager.finishBookViewActivity();
            // Adds the boolean isHistory extra to the usual reader extras.
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_VIEW).withString(KEY_BOOK_ID,bookId)
                    .withInt(KEY_CHAPTER_NUM,chapterNum).withInt(KEY_OFFSET,offset).withString(KEY_SOURCE,source).withString("userPath",userPath).withBoolean("isHistory",isHistory).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookViewActivity(final String bookId, final int chapterNum, final int offset, final String source, String userPath, final String codeSignal, String reportInfo) {
        try {
            ActivityStackManager.finishBookViewActivity();
            // The request is kept in a variable so the optional extras can be added conditionally
            // before navigating.
            RouteRequest routeRequest = ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_VIEW);
            routeRequest.withString(KEY_BOOK_ID,bookId)
                    .withInt(KEY_CHAPTER_NUM,chapterNum).withInt(KEY_OFFSET,offset).withString(KEY_SOURCE,source).withString("userPath",userPath);
            // Empty or null reportInfo and codeSignal are left out entirely rather than sent as
            // empty extras.
            if (!TextUtils.isEmpty(reportInfo)){
            	routeRequest.withString("reportInfo", reportInfo);
            }
          if (!TextUtils.isEmpty(codeSignal)){
              routeRequest.withString(KEY_SIGNAL, codeSignal);
          }
            routeRequest.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookDetailActivity(String bookId, String source, String userPath, String reportInfo) {
        try {
            // Sends reportInfo unconditionally, so a null value is still put as an extra, unlike
            // the reader overload that skips empty ones.
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_DETAIL).withString(KEY_BOOK_ID,bookId)
                    .withString(KEY_SOURCE,source).withString("userPath",userPath).withString("reportInfo", reportInfo).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startBookDetailActivity(String bookId, String source, String userPath) {
        try {
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_DETAIL).withString(KEY_BOOK_ID,bookId)
                    .withString(KEY_SOURCE,source).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookEndWebPage(BookInfo bookInfo) {
        try {
            // Passes the BookInfo as a Parcelable under KEY_BOOK_INFO; this catch block does not
            // print the exception.
            ServiceRouter.getInstance().build(NavigationUtils.PATH_BOOK_END_WEB_PAGE).withParcelable(KEY_BOOK_INFO,bookInfo).navigation();
        } catch (Exception e) {
        }
    }


    public static void startAuthCodeActivity(Activity activity, int requestCode, String phoneNum, String oldPhoneNum) {
        try {
            // Starts the auth-code page from the given activity with requestCode, carrying the new
            // and old phone numbers.
            ServiceRouter.getInstance().build(PATH_AUTH_CODE).withString("phoneNum",phoneNum).withString("oldPhoneNum",oldPhoneNum).navigation(activity,requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookCommentListActivity(BookInfo bookInfo) {
        try {
            ServiceRouter.getInstance().build(PATH_BOOK_COMMENT_LIST).withParcelable(KEY_BOOK_INFO,bookInfo).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookCommentReplyActivity(BookCommentModel model) {
        try {
            // The comment model goes as a Parcelable named commentModel.
            ServiceRouter.getInstance().build(PATH_BOOK_COMMENT_REPLY).withParcelable("commentModel",model).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookCommentWriteActivity(final Activity activity, final String bookId, boolean needSample) {
        // A user with no phone number gets a dialog offering to bind a phone instead of the
        // comment editor; only users with a non-empty phone number reach the write route.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getPhoneNum())) {
            final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
            // The dark dialog theme is chosen only when night mode is on and needSample is true;
            // either one false gives the light theme.
            if (isNight() && needSample) {
                dialog.setCustomDialogTheme(true);
            } else {
                dialog.setCustomDialogTheme(false);
            }
            dialog.setMessage(R.string.bind_phone_before_comment);
            // Confirming starts the phone-binding flow before dismissing; cancelling only
            // dismisses. Neither button opens the comment editor.
            dialog.setCertainButton(R.string.bind_phone_before_comment_confirm,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    startBindPhoneActivity();
                    dialog.dismiss();
                }
            });
            dialog.setCancelButton(R.string.bind_phone_before_comment_cancel,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            try {
                // Only the bookId is sent to the editor route.
                ServiceRouter.getInstance().build(PATH_BOOK_COMMENT_WRITE).withString(KEY_BOOK_ID,bookId).navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Opens a breader:// (or plain path) link, appending the user path to its query.
    public static void navigationBreaderScheme(String url,String userPath) {
        // Null or empty links return at once without routing.
        if (TextUtils.isEmpty(url)) return;
        try {
            url = url.trim();
            if (url.startsWith(NavigationUtils.BREADER_SCHEME)) {
                url = url.substring(9,url.length());
            }
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            // Internal links are fully handled there and never reach the router, so the userPath
            // rewrite below does not apply to them.
            if (handleInternalUri(uri)) {
                return;
            }

            // Only reader links close the current reader screen before routing.
            if (PATH_BOOK_VIEW.equals(path)) {
                ActivityStackManager.finishBookViewActivity();
            }
            // A non-empty source parameter extends the caller's path. With userPath "home" and
            // source "banner" the link's userPath becomes "home/banner"; without a source it stays
            // "home".
            String curSource = uri.getQueryParameter(KEY_SOURCE);
            String curUserPath = userPath;
            if (!TextUtils.isEmpty(curSource)) {
                curUserPath = userPath + "/" + curSource;
            }
            // Any userPath already in the link is replaced, and an empty curUserPath leaves the
            // link unchanged.
            Uri resultUri = appendUserPath(uri,curUserPath);
            // The whole rewritten Uri is routed, so its query parameters travel with the request.
            ServiceRouter.getInstance().build(resultUri).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as the two-argument overload, then adds reportInfo as an extra on the
     * final request even when it is null.
     */
    public static void navigationBreaderScheme(String url,String userPath,String reportInfo) {
        if (TextUtils.isEmpty(url)) return;
        try {
            url = url.trim();
            if (url.startsWith(NavigationUtils.BREADER_SCHEME)) {
                url = url.substring(9,url.length());
            }
            Uri uri = Uri.parse(url);
            String path = uri.getPath();

            if (handleInternalUri(uri)) {
                return;
            }

            if (PATH_BOOK_VIEW.equals(path)) {
                ActivityStackManager.finishBookViewActivity();
            }
            String curSource = uri.getQueryParameter(KEY_SOURCE);
            String curUserPath = userPath;
            if (!TextUtils.isEmpty(curSource)) {
                curUserPath = userPath + "/" + curSource;
            }
            Uri resultUri = appendUserPath(uri,curUserPath);
            ServiceRouter.getInstance().build(resultUri).withString("reportInfo", reportInfo).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles internal URIs. Returns true if the URI is handled, returns false if the URI is not an internal URI.
    private static boolean handleInternalUri(Uri uri) {
        // Returns true for the change-tab, home, system-browser and lucky-prize paths, and false
        // only for any other path.
        String path = uri.getPath();
        if ("/bookstore/changeTab".equals(path)) {
            // Change-tab links only post a ChangeTabEvent on the default EventBus with the
            // channelId, which may be null, and start no screen.
            String channelId = uri.getQueryParameter("channelId");
            EventBus.getDefault().post(new ChangeTabEvent(channelId));
        } else if (PATH_HOME.equals(path)) {
            String tab = uri.getQueryParameter(KEY_JUMP_TAB);
            // A home link without a tab opens the home route with no extras.
            if (tab == null) {
                navigation(PATH_HOME);
                return true;
            }
            // Reached only with a non-null tab. A tab matching none of the cases does nothing, yet
            // the method still returns true, so the caller does not route the link.
            switch (tab) {
                case "bookshelf":
                    NavigationUtils.startBookshelfFragment();
                    break;
                case "bookstore":
                    // 此处增加对于跳转至书城第一个tab的适配判断
                    if (!TextUtils.isEmpty(uri.getQueryParameter("adaptiveJump"))) {
                        BookShelfFirstSchemeUtil util = new BookShelfFirstSchemeUtil(uri,"A5");
                        util.navigationBookShelfFirstScheme();
                    } else {
                        String channelId = uri.getQueryParameter(KEY_JUMP_CHANNEL);
                        if (channelId != null) {
                            NavigationUtils.startBookStoreFragment(channelId);
                        } else {
                            NavigationUtils.startBookStoreFragment();
                        }
                    }
                    break;
                case "square":
                    // Reads the "url" parameter; null is passed on when it is absent.
                    String url = uri.getQueryParameter(KEY_JUMP_BBS_URL);
                    NavigationUtils.startSquareFragment(url);
                    break;
                case "usercenter":
                    NavigationUtils.startUserCenterFragment();
                    break;
                case "task":
                    NavigationUtils.startTaskFragment();
                    break;
            }
        } else if (ACTION_SYSTEM_BROWSER.equals(path)) {
            String url = uri.getQueryParameter(KEY_URL);
            // Opens the url from the top activity of ActivityStackManager's stack.
            AppCommonUtils.openSystemBrowser(ActivityStackManager.getStack().peek(), url);
        } else if (ACTION_LUCKY_PRIZE.equals(path)) {
            // The pending lucky-prize action is recorded before either screen starts, so the flag
            // is already set when the next screen opens.
            BKBaseFragmentActivity.setPendingAction(ACTION_LUCKY_PRIZE, LUCKY_PRIZE_FLAG);
            // An empty activity stack means no app screen is open, so the home route is used;
            // otherwise the top activity launches SplashADTargetActivity directly.
            if (ActivityStackManager.getStack().isEmpty()) {
                //如果不在应用内，就打开首页
                ServiceRouter.getInstance().build("/app/home").navigation();
            } else {
                Activity activity = ActivityStackManager.getStack().peek();
                activity.startActivity(new Intent(activity, SplashADTargetActivity.class));
            }
        } else {
            // Only this branch returns false, telling the caller to route the link itself.
            return false;
        }
        return true;
    }

    /**
     * An empty or null userPath returns the same Uri, so no empty userPath parameter is added.
     */
    private static Uri appendUserPath(Uri uri,String userPath) {
        if (TextUtils.isEmpty(userPath)) {
            return uri;
        }
        return replaceUriParameter(uri, "userPath", userPath);
    }

    /**
     * 跳转类似：/model/path?key1=1&key2&key=2&key1=3&key1=654
     */
    @Nullable
    public static Object navigation(String path) {
        // Returns whatever the router's navigation call yields, or null if it throws. The
        // bookshelf methods use this to fetch their service object.
        try {
            return ServiceRouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by the library, search and history starters; it attaches userPath even when it is
     * null.
     */
    @Nullable
    private static void navigateWithUserPath(String path,String userPath) {
        try {
            ServiceRouter.getInstance().build(path).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 替换指定的参数只支持单参数，如果存在多个参数，清除。
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        // Rebuilds the query in order of first appearance, dropping the key and re-adding it last.
        // Example: "/x?a=1&userPath=old&b=2" with key userPath and value "new" gives
        // "/x?a=1&b=2&userPath=new".
        final Set<String> params = uri.getQueryParameterNames();
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (final String param : params) {
            if(param.equals(key)) {
                continue;
            }
            // getQueryParameter returns only the first value of a name, so "a=1&a=3" collapses to
            // "a=1". Values are decoded here and re-encoded by appendQueryParameter.
            newUri.appendQueryParameter(param, uri.getQueryParameter(param));
        }
        // The key is appended even if it was not in the original query.
        newUri.appendQueryParameter(key, newValue);

        return newUri.build();
    }

    public static void startMainBrowser(final String url, String userPath) {
        try {
            // The plain browser starter; the overloads below add a Referer extra or an int
            // delayTime extra on the same route.
            ServiceRouter.getInstance().build(PATH_BROWSER).withString(KEY_URL,url).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startMainBrowser(final String url, String userPath, String refer) {
        try {
            ServiceRouter.getInstance().build(PATH_BROWSER).withString(KEY_URL,url).withString(REFERER,refer).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startMainBrowser(final String url, int delayTimeSeconds, String userPath) {
        try {
            ServiceRouter.getInstance().build(PATH_BROWSER).withString(KEY_URL,url)
                    .withInt(KEY_DELAY_TIME,delayTimeSeconds).withString("userPath",userPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startWelfareTaskActivity(String channelId) {
        try {
            // The channelId argument is sent under the extra name "type".
            ServiceRouter.getInstance().build(PATH_WELFARE_TASK).withString("type",channelId).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callAddBookshelfService(Activity activity, List<String> bookIds,
                                               BookshelfCallback callback) {
        // A null result, from a routing exception or an empty route, is reported as failure
        // instead of calling the service.
        IBookshelfService service = (IBookshelfService) NavigationUtils.navigation(PATH_BOOKSHELF_SERVICE);
        if (service != null) {
            service.addBookshelf(activity, bookIds, callback);
        } else if (callback != null) {
            callback.onFailed(null);
        }
    }

    public static void callAddBookshelfNoMessageService(Activity activity, List<String> bookIds,
                                                        BookshelfCallback callback) {
        IBookshelfService service = (IBookshelfService) NavigationUtils.navigation(PATH_BOOKSHELF_SERVICE);
        if (service != null) {
            // Same lookup and failure handling as callAddBookshelfService, but calls
            // addBookshelfNoMessage.
            service.addBookshelfNoMessage(activity, bookIds, callback);
        } else if (callback != null) {
            callback.onFailed(null);
        }
    }

    public static void callAddBookshelfService(Activity activity, List<String> bookIds, String userSource,
                                               BookshelfCallback callback) {
        IBookshelfService service = (IBookshelfService) NavigationUtils.navigation(PATH_BOOKSHELF_SERVICE);
        if (service != null) {
            // Passes userSource through to the service; failure handling matches the other
            // bookshelf calls.
            service.addBookshelf(activity, bookIds, userSource, callback);
        } else if (callback != null) {
            callback.onFailed(null);
        }
    }

    public static void callGetAllBooksFromService(Activity activity, BookshelfCallback callback) {
        IBookshelfService service = (IBookshelfService) NavigationUtils.navigation(PATH_BOOKSHELF_SERVICE);
        if (service != null) {
            // Asks the service for all bookshelf books; a missing service reports onFailed(null)
            // to a non-null callback.
            service.getAllBooksFromServer(activity, callback);
        } else if (callback != null) {
            callback.onFailed(null);
        }
    }

    public static boolean interceptAdVideoScheme(String url) {
        String pathAdVideo = null;
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        pathAdVideo = uri.getPath();
        if (TextUtils.isEmpty(pathAdVideo)) return false;
        if (PATH_PLAY_AD_VIDEO.equals(pathAdVideo)) {
            return true;
        }
        return false;
    }

    /**
     * Same test as interceptAdVideoScheme against PATH_PLAY_REWARD_VIDEO.
     */
    public static boolean interceptRewardScheme(String url) {
        String pathRewardVideo = null;
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        pathRewardVideo = uri.getPath();
        if (TextUtils.isEmpty(pathRewardVideo)) return false;
        if (PATH_PLAY_REWARD_VIDEO.equals(pathRewardVideo)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the stored SettingThemeNight preference, false when it has never been saved.
     */
    public static boolean isNight() {
        return PreferenceUtils.getPreferences("SettingThemeNight", false);
    }

	public static void startBindPhoneActivity() {
		try {
			// When PhoneNumberHelper reports its environment available, a login token is requested
			// with an empty argument; otherwise the CP login page opens.
			if (PhoneNumberHelper.getInstance().checkEnvAvailable()) {
				PhoneNumberHelper.getInstance().getLoginToken("");
			} else {
				ServiceRouter.getInstance().build(PATH_CP_LOGIN).navigation();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startBindPhoneActivity(String oldPhoneNum) {
	}


	/**
	 * Strips the scheme like navigationBreaderScheme, then compares the path; no navigation
	 * happens.
	 */
	public static boolean isBookShelfFirstScheme(String url) {
        String path = null;
        if (TextUtils.isEmpty(url)) return false;
        url = url.trim();
        if (url.startsWith(NavigationUtils.BREADER_SCHEME)) {
            url = url.substring(9,url.length());
        }
        Uri uri = Uri.parse(url);
        path = uri.getPath();
        return ACTION_BOOKSHELF_FIRST.equals(path);
    }

    /**
     * True only for a home link whose tab is "bookstore" and whose adaptiveJump parameter is
     * non-empty, the case handleInternalUri passes to BookShelfFirstSchemeUtil. Any exception
     * while parsing yields false.
     */
    public static boolean adaptiveJump(String url) {
        if (TextUtils.isEmpty(url)) return false;
        try {
            url = url.trim();
            if (url.startsWith(NavigationUtils.BREADER_SCHEME)) {
                url = url.substring(9,url.length());
            }
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (PATH_HOME.equals(path)) {
                String tab = uri.getQueryParameter(KEY_JUMP_TAB);
                String adaptiveJump = uri.getQueryParameter("adaptiveJump");
                if (!TextUtils.isEmpty(tab) && !TextUtils.isEmpty(adaptiveJump)) {
                    if (tab.equals("bookstore")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
