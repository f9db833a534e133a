/*
 * Sequences what the home screen does after launch. It opens a restored or deep-linked book or a
 * pending scheme, then runs a chain of prompts: a clipboard code lookup, an upgrade check through
 * the host, an ad dialog, an operation event dialog, a notification permission prompt and a
 * bookstore guide. Every step is reached through dispatchStartup. Most steps set a flag and
 * return, and a request callback, a dialog dismissal, a resume or a tab change calls
 * dispatchStartup again so the next unflagged step runs. State is shared through the singleton's
 * flags and through preferences that keep one-time and once-per-day markers across launches.
 * Nothing happens until init supplies the activity, because dispatchStartup returns while no
 * activity is held.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.CodeSignalRequest;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.OperationEventRequest;
import com.miraro.appdata.SceneRestoreRequest;
import com.miraro.appdata.TaskFinishRequest;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.melrevia.common.AppContextHolder;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.bus.BookViewCloseSignalEvent;
import com.welvodor.breader.commonlib.helper.BKClipboardHelper;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.model.CodeSignalModel;
import com.welvodor.breader.commonlib.model.OperationEventModel;
import com.welvodor.breader.commonlib.model.SceneRestoreBookList;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.view.dialog.BKOperationEventDialog;
import com.welvodor.breader.commonlib.view.dialog.BKZhikeDialog;
import com.welvodor.breader.commonlib.view.dialog.CodeSignalDialog;
import com.welvodor.breader.commonlib.view.dialog.NotificationPermissionDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single shared instance holding the launch flow flags. They live until onActivityDestory drops
 * the instance, after which getInstance builds a new one with every flag back at its default.
 */
public class HomeLaunchManager {
    /**
     * A deep link is followed only when its scheme starts with DEEPLINK_SCHEME and its host equals
     * DEEPLINK_HOST exactly.
     */
    public static final String DEEPLINK_SCHEME = "breader";
    public static final String DEEPLINK_HOST = "www.deeplink.example";

    //书城
    public static final int TAB_BOOKSTORE = 0;
    //书架
    public static final int TAB_BOOKSHELF = 3;

    //当前tab位置
    private int currentTab = TAB_BOOKSHELF;

    //是否弹出操作弹窗
    private boolean hasOperationDisplay;
    //是否已启动过app
    private boolean notFirstEnter;

    //书城推荐引导弹框显示
    private boolean showingBookstoreRecommend;
    /**
     * Loaded in init and persisted as true when the guide is shown, so later launches skip the
     * bookstore guide.
     */
    private boolean hasShownBookstoreGuide;
    //更新弹窗
    private boolean appUpdateShown;
    //是否需要锁住首页主界面
    private boolean needLockHomeTab;
    //直客弹窗
    private boolean hasShownZhike;
    /**
     * Set only by initZhiKeDialog; until then dispatchStartup skips the ad dialog step.
     */
    private boolean zhikeInitialized;
    //直客弹窗展示日期
    private String hikeDate;
    //弹窗流程进行中
    private boolean requesting;
    private BKOperationEventDialog operationDialog;
    /**
     * While true, dispatchStartup returns at once, so no other prompt can start over a visible
     * dialog; dismiss listeners and dismissOperationDialog clear it.
     */
    private boolean dialogShowing;

    /**
     * Together with pendingScheme, consumed by dispatchStartup, which navigates once, clears both,
     * and sets deeplinkHandled to hold back the prompts.
     */
    private String pendingPath;
    private String pendingScheme;

    //剪贴板推广口令
    private boolean codeSignalChecked;

    /**
     * Set on entry to checkNotificationPermission, so the permission check runs once per instance.
     */
    private boolean notificationChecked;

    /**
     * The first resume starts the flow, and setCurrentTab only re-dispatches after this is set.
     */
    private boolean resumed;
    /**
     * Blocks dispatchStartup after a deep link or pending scheme has been followed;
     * onActivityResume clears it once its resume count reaches 2.
     */
    private boolean deeplinkHandled;

    //深度链接uri字符串
    private static String deeplinkUri;

    /**
     * A weak reference, so the singleton does not keep the home activity alive; getActivity
     * returns null once the activity is collected or after onActivityDestory.
     */
    private WeakReference<Activity> activityRef;
    private HomeCallback callback;

    /**
     * Start time of the scene restore request, used to drop a success that arrives more than 5000
     * ms later.
     */
    private long requestStartTime;

    /**
     * Set when the user picks a book in the code signal dialog, so that dismissing the dialog does
     * not restart the flow while the reader opens.
     */
    boolean codeSignalRead;
    CodeSignalDialog codeSignalDialog;

    /**
     * Private, so instances come only from getInstance.
     */
    private HomeLaunchManager() {
    }

    @Nullable
    private Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }

        return null;
    }

    private static HomeLaunchManager sInstance;

    /**
     * Lazily creates the instance, with a second null check under the class lock.
     */
    public static HomeLaunchManager getInstance() {
        if (sInstance == null) {
            synchronized (HomeLaunchManager.class) {
                if (sInstance == null) {
                    sInstance = new HomeLaunchManager();
                }
            }
        }

        return sInstance;
    }

    private boolean sceneRestoreChecked = false;

    /**
     * Reports whether notifications are enabled. When they are disabled, it offers the permission
     * dialog at most once per day. When they are enabled, or the activity is gone, it goes
     * straight back to dispatchStartup; a shown dialog continues the flow from its callback.
     */
    private void checkNotificationPermission() {
        try {
            // Set first, so that re-entering dispatchStartup below cannot come back to this step.
            notificationChecked = true;

            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                dispatchStartup();
                return;
            }

            // Both values are URL-encoded as UTF-8 for the event parameters; if encoding fails
            // they stay empty.
            String systemVersion = "";
            try {
                systemVersion = URLEncoder.encode(AppCommonUtils.getSystemVersion(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String phoneModel = "";
            try {
                phoneModel = URLEncoder.encode(AppCommonUtils.getPhoneModel(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("systemVersion", systemVersion);
            eventParams.put("phoneModel", phoneModel);

            boolean isOpened = NotificationPermissionHelper.isPermissionOpened(activity);
            if (isOpened) {
                EventReporter.onEvent(AppContextHolder.globalContext, "NOTIFICATION_PERMISSION_OPEN", eventParams);
                dispatchStartup();
                return;
            }
            EventReporter.onEvent(AppContextHolder.globalContext, "NOTIFICATION_PERMISSION_CLOSEING", eventParams);

            // 当天只弹一次
            String notificationDialogDate = PreferenceUtils.getPreferences("KEY_NOTIFICATION_DIALOG_DATE", null);
            // Shows when no date is stored or the stored date differs from today. Today's date is
            // saved even when the static config turns display off, so the dialog is skipped for
            // the rest of the day either way.
            if (TextUtils.isEmpty(notificationDialogDate) || !AppCommonUtils.getCurrentDate().equals(notificationDialogDate)) {
                NotificationPermissionDialog dialog = new NotificationPermissionDialog(getActivity());
                dialog.setCallback(new NotificationPermissionDialog.OnNotificationCallback() {
                    @Override
                    public void onNotificationAction() {
                        dispatchStartup();
                    }
                });
                boolean showDialog = AppStaticConfigManager.getInstance().isPushDialogDisplay();
                if (showDialog) {
                    dialog.show();
                }
                PreferenceUtils.setPreferences("KEY_NOTIFICATION_DIALOG_DATE", AppCommonUtils.getCurrentDate());
            }

        } catch (Exception ignored) {
        }
    }

    public String getmDeeplinkUriString() {
        return deeplinkUri;
    }

    /**
     * The first-launch marker is read before it is written, so notFirstEnter is false only on the
     * very first launch, and the ad dialog step waits for a later launch.
     */
    public void init(Activity activity, HomeCallback callback) {
        activityRef = new WeakReference<>(activity);

        this.callback = callback;

        notFirstEnter = PreferenceUtils.getPreferences("KEY_NOT_FIRST_ENTER_APP", false);
        //设置已启动app记录
        PreferenceUtils.setPreferences("KEY_NOT_FIRST_ENTER_APP", true);

        hikeDate = PreferenceUtils.getPreferences("KEY_HIKE_DATE", "");

        hasShownZhike = PreferenceUtils.getPreferences("KEY_HAS_SHOWN_ZHIKE", false);

        PreferenceUtils.getPreferences("KEY_HAS_SHOWN_NEW_USER_ACTIVITY", false);
        hasShownBookstoreGuide = PreferenceUtils.getPreferences("KEY_HAS_SHOWN_BOOKSTORE_RECOMMEND_GUIDE", false);
    }

    /**
     * Only enables the ad dialog step and does not dispatch, so the dialog can appear only on a
     * later dispatchStartup.
     */
    public void initZhiKeDialog() {
        zhikeInitialized = true;
    }

    public boolean isNeedLockHomeTab() {
        return needLockHomeTab;
    }

    /**
     * Drops the activity and the singleton. The next getInstance starts with every flag reset,
     * while the static deeplinkUri is kept.
     */
    public void onActivityDestory() {
        activityRef = null;
        sInstance = null;
    }

    /**
     * The first resume starts the flow. After a deep link has been followed, the flow stays
     * blocked until the resume count reaches 2.
     */
    public void onActivityResume() {
        if (!resumed) {
            dispatchStartup();
        }

        resumed = true;

        if (deeplinkHandled) {
            // Example: on the first resume, dispatchStartup follows a stored deep link and sets
            // deeplinkHandled, and the same call counts 1. Returning from the opened page counts
            // 2, which clears the flag and restarts the prompts.
            if (++resumeCount == 2) {
                deeplinkHandled = false;
                dispatchStartup();
            }
        }

        // Catches a URI that was set after the dispatch above; it is cleared once followed, so it
        // never opens twice.
        handleDeeplink();
    }

    /**
     * Counts only the resumes seen while deeplinkHandled is set.
     */
    private int resumeCount = 0;
    //书城阅读退出时触发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookViewCloseSignalEventEvent(BookViewCloseSignalEvent event) {
        // Closing the reader re-enters the flow, so prompts that were held while a book was open
        // can continue.
        dispatchStartup();
    }

    /**
     * Marks the upgrade step done; until this or setHasOperationDisplay(true) is called,
     * dispatchStartup keeps stopping at callback.upgrade.
     */
    public void onShowAppUpdateprocessed() {
        appUpdateShown = true;

        dispatchStartup();
    }

    /**
     * A tab switch always re-arms the operation event step. After the first resume it also re-arms
     * the clipboard check and dispatches; before that, only the tab is recorded.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;

        hasOperationDisplay = false;

        if (resumed) {
            codeSignalChecked = false;
            dispatchStartup();
        }
    }

    /**
     * Sets the operation event flag and the upgrade flag together: true skips both steps, and
     * false re-enables both.
     */
    public void setHasOperationDisplay(boolean b) {
        hasOperationDisplay = b;
        appUpdateShown = b;
    }

    /**
     * Only true dispatches, which may show the bookstore guide when the bookstore tab is current.
     */
    public void setIsShowingBookstoreRecommend(boolean b) {
        showingBookstoreRecommend = b;

        if (b) {
            dispatchStartup();
        }
    }

    public void setNeedLockHomeTab(boolean needLockHomeTab) {
        this.needLockHomeTab = needLockHomeTab;
    }

    public void setPendingScheme(String scheme, String path) {
        pendingScheme = scheme;
        pendingPath = path;
    }

    public void setmDeeplinkUriString(String uri) {
        deeplinkUri = uri;
    }

    /**
     * Ends the operation event step for the current tab and moves on to the next step.
     */
    private void markOperationHandled() {
        hasOperationDisplay = true;

        dispatchStartup();
    }

    //直客弹窗流程结束
    private void markZhikeHandled() {
        // Only the in-memory markers change here; onZhikeDialogClosed also persists them.
        // Releasing requesting lets showOperationEvent run afterwards.
        hikeDate = AppCommonUtils.getCurrentDateNew();
        hasShownZhike = true;
        requesting = false;

        dispatchStartup();
    }

    private void handleDeeplink() {
        // Shares the URI handling with the deep link branch of dispatchStartup; clearing the URI
        // stops a second pass from opening it again.
        if (!TextUtils.isEmpty(deeplinkUri)) {
            Uri uri = Uri.parse(deeplinkUri);
            handleDeeplinkUri(uri);

            deeplinkHandled = true;
            deeplinkUri = null;
        }
    }

    /**
     * Runs the next step by fixed priority. First comes scene restore (once, only when there is no
     * deep link) or the deep link, then the pending scheme, clipboard code, upgrade, ad dialog,
     * operation event, notification permission and bookstore guide. For example, with all flags
     * false on the bookshelf tab, the first call checks the clipboard and returns. The lookup's
     * retryDispatch then skips past the checked clipboard and calls callback.upgrade.
     */
    private void dispatchStartup() {
        Activity activity = getActivity();
        // A visible dialog, a missing activity or a just-followed deep link stops the flow; a
        // dismiss listener, onActivityResume or a later caller restarts it.
        if (dialogShowing || activity == null || deeplinkHandled) {
            return;
        }

        // Runs once per instance, and only when no deep link is pending; with a deep link the else
        // branch below runs instead.
        if (TextUtils.isEmpty(deeplinkUri) && !sceneRestoreChecked) {
            // 场景还原只检查一次
            sceneRestoreChecked = true;

            // A single saved book id takes priority over the sex-based list. Each is removed after
            // use, so it opens only once.
            String bookId = PreferenceUtils.getPreferences("sceneRestorationBookId", "");
            String bookIdListString = PreferenceUtils.getPreferences("sceneRestorationBookIdList", "");
            if (!TextUtils.isEmpty(bookId)) {
                NavigationUtils.startBookViewActivity(bookId, 0, "deeplink", "A8,deeplink,C1,C2");
                PreferenceUtils.removeByKey("sceneRestorationBookId");
                onSceneRestoreShown();
            }else if (!TextUtils.isEmpty(bookIdListString)) {
                //按用户选择的性别打开对应书籍
                SceneRestoreBookList bookMd = AppGsonUtils.GsonToBean(bookIdListString, SceneRestoreBookList.class);
                String selectSex = PreferenceUtils.getPreferences("KEY_USER_SELECT_SEX");
                // A stored sex of "98" opens the male id, and any other or missing value opens the
                // female id.
                if(!TextUtils.isEmpty(selectSex) && selectSex.equals("98")){
                    //男
                    NavigationUtils.startBookViewActivity(String.valueOf(bookMd.bookIdMap.male.intValue()), 0, "deeplink", "A8,deeplink,C1,C2");
                }else{
                    //女
                    NavigationUtils.startBookViewActivity(String.valueOf(bookMd.bookIdMap.female.intValue()), 0, "deeplink", "A8,deeplink,C1,C2");
                }
                PreferenceUtils.removeByKey("sceneRestorationBookIdList");
                onSceneRestoreShown();
            } else {
                // The callbacks open a restored book. A success arriving more than 5000 ms after
                // this time opens nothing and discards the reading preference id; for example, a
                // reply after 6000 ms is ignored.
                requestStartTime = System.currentTimeMillis();
                SceneRestoreRequest request = new SceneRestoreRequest(activity, new RequestCallback() {
                    @Override
                    public void fail(String message) {
                        openReadingPreferenceBook();
                    }

                    @Override
                    public void success(Object result) {
                        if (System.currentTimeMillis() - requestStartTime > 5000) {
                            PreferenceUtils.removeByKey("readingPreferenceBookId");
                            return;
                        }

                        // A String result is used as the book id. A book list picks the male or
                        // female id as above, and an empty id falls back to the reading preference
                        // book through openRestoredBook.
                        if (result instanceof String) {
                            String data = (String)result;
                            openRestoredBook(data);
                        }else if(result != null && result instanceof SceneRestoreBookList){
                            String selectSex = PreferenceUtils.getPreferences("KEY_USER_SELECT_SEX");
                            String resultData = "";
                            SceneRestoreBookList data = (SceneRestoreBookList)result;
                            if(data.bookIdMap != null && data.bookIdMap.female != null && data.bookIdMap.female != null){
                                if(!TextUtils.isEmpty(selectSex) && selectSex.equals("98")) {
                                    resultData = String.valueOf(data.bookIdMap.male);
                                }else{
                                    resultData = String.valueOf(data.bookIdMap.female);
                                }
                            }
                            openRestoredBook(resultData);
                        } else {
                            openReadingPreferenceBook();
                        }
                    }
                });

                PreferenceUtils.setPreferences("KEY_BACK_BOOK_REQUEST_FIRST", "0");
            }

        } else if (!TextUtils.isEmpty(deeplinkUri)) {
            // Follows a URI that is already set on this dispatch. The rest of this call still
            // runs; deeplinkHandled only stops later calls.
            Uri uri = Uri.parse(deeplinkUri);
            if (!TextUtils.isEmpty(uri.toString())) {
                handleDeeplinkUri(uri);

                deeplinkHandled = true;
                deeplinkUri = null;

                PreferenceUtils.setPreferences("KEY_BACK_BOOK_REQUEST_FIRST", "0");
            }
        }

        // A pending scheme is followed before any prompt, and it sets deeplinkHandled so the
        // prompts wait until onActivityResume clears it.
        if (!TextUtils.isEmpty(pendingScheme)) {
            NavigationUtils.navigationBreaderScheme(pendingScheme, pendingPath);
            deeplinkHandled = true;
            pendingScheme = null;
            pendingPath = null;
            return;
        }

        // The clipboard is checked only on the bookshelf or bookstore tab. Its callbacks re-enter
        // dispatchStartup whenever no dialog opens.
        if (!codeSignalChecked && (currentTab == TAB_BOOKSHELF || currentTab == TAB_BOOKSTORE)) {
            codeSignalChecked = true;

            checkClipboardCodeSignal(activity);
            return;
        }

        // Skipped entirely without a callback. callback.upgrade does not set appUpdateShown, so
        // the flow stops here until onShowAppUpdateprocessed or setHasOperationDisplay(true) is
        // called.
        if (callback != null && !appUpdateShown) {
            // 检测更新
            upgradeTab(currentTab);
            return;
        }

        // Requires a stored date that differs from today, a launch that is not the first,
        // initZhiKeDialog having run, and the persisted shown flag still false.
        if (!AppCommonUtils.getCurrentDateNew().equals(hikeDate) && notFirstEnter && zhikeInitialized && !hasShownZhike) {
            //直客弹窗
            showZhikeDialog();
            return;
        }

        // The operation event step runs once per visit to either home tab, because setCurrentTab
        // re-arms it.
        if ((currentTab == TAB_BOOKSHELF || currentTab == TAB_BOOKSTORE) && !hasOperationDisplay) {
            //运营弹窗
            showOperationEvent();
            return;
        }

        if ((currentTab == TAB_BOOKSHELF || currentTab == TAB_BOOKSTORE) && !notificationChecked) {
            //推送权限
            checkNotificationPermission();
            return;
        }

        // This is the last step and does not return. needLockHomeTab is exposed through
        // isNeedLockHomeTab, and the persisted flag keeps later launches from showing the guide.
        if (currentTab == HomeLaunchManager.TAB_BOOKSTORE
                && showingBookstoreRecommend
                && !hasShownBookstoreGuide
                && callback != null) {
            // 书城推荐引导弹窗
            needLockHomeTab = true;
            callback.showBookstoreRecommendGuideDialog();
            hasShownBookstoreGuide = true;
            PreferenceUtils.setPreferences("KEY_HAS_SHOWN_BOOKSTORE_RECOMMEND_GUIDE", true);
        }
    }

    /**
     * Fallback when scene restore yields no book: opens the saved reading preference id once, then
     * removes it.
     */
    private void openReadingPreferenceBook() {
        String bookId = PreferenceUtils.getPreferences("readingPreferenceBookId", "");
        if (!TextUtils.isEmpty(bookId)) {
            NavigationUtils.startBookViewActivity(bookId, 0, "welcome", "welcome");
            PreferenceUtils.removeByKey("readingPreferenceBookId");
        }
    }

    /**
     * Rebuilds the operation dialog from the event stored by saveOperationEvent and clears the
     * stored data. A true result makes showOperationEvent skip its request.
     */
    private boolean showSavedOperationEvent() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        String operationStr = PreferenceUtils.getPreferences("KEY_OPERATION_EVENT", "");
        if (!TextUtils.isEmpty(operationStr)) {
            OperationEventModel operationEventModel = AppGsonUtils.GsonToBean(operationStr, OperationEventModel.class);
            if (operationEventModel != null) {
                // Reads entry 0 directly; saveOperationEvent stores only models whose event list
                // is not empty.
                OperationEventModel.EventModel eventModel = operationEventModel.eventList.get(0);
                BKOperationEventDialog dialog = new BKOperationEventDialog(activity, eventModel.picUrl, eventModel.scheme , eventModel.eventDesc);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogShowing = false;
                        markOperationHandled();
                    }
                });

                // Cleared so that a saved event is used only once.
                PreferenceUtils.setPreferences("KEY_OPERATION_EVENT", "");
                return true;
            }
        }

        return false;
    }

    /**
     * A restored book has opened, so the reading preference fallback is discarded before the
     * exposure event is reported.
     */
    private void onSceneRestoreShown() {
        PreferenceUtils.removeByKey("readingPreferenceBookId");

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("type", "欢迎页");
        EventReporter.onEvent(AppContextHolder.globalContext, "SCENE_RESTORATION_DATA_EXPOSURE", eventParams);
    }

    /**
     * Re-entry point used by the clipboard code callbacks.
     */
    private void retryDispatch() {
        dispatchStartup();
    }

    //打开场景还原书籍
    private void openRestoredBook(String bookId) {
        // An empty id, as produced when a returned book list lacks ids, falls back to the reading
        // preference book.
        if (!TextUtils.isEmpty(bookId)) {
            NavigationUtils.startBookViewActivity(bookId, 0, "deeplink", "A8,deeplink,C1,C2");

            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("type", "书城");
            EventReporter.onEvent(AppContextHolder.globalContext, "SCENE_RESTORATION_DATA_EXPOSURE", eventParams);
            PreferenceUtils.removeByKey("readingPreferenceBookId");

        } else {
            openReadingPreferenceBook();
        }
    }

    //跳转处理
    private void handleDeeplinkUri(Uri uri) {
        // Handles only two paths. Book details needs bookId and source. Book read also needs
        // chapterNum, parsed as an int. For example, a read link with source "push" and chapterNum
        // 3 opens chapter 3 with source "push,deeplink". Any other link is ignored.
        if(uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String bookId = uri.getQueryParameter("bookId");
            String source = uri.getQueryParameter("source");

            if (scheme.startsWith(DEEPLINK_SCHEME) && host.equals(DEEPLINK_HOST)) {
                if (bookId != null && source != null && "/bookstore/bookDetails".equals(path)) {
                    NavigationUtils.startBookDetailActivity(bookId, source, "A8,deeplink");
                } else if (bookId != null && source != null && "/bookview/bookread".equals(path)) {
                    String chapterNumParam = uri.getQueryParameter("chapterNum");
                    if (chapterNumParam != null) {
                        String sourceString = source + ",deeplink";
                        NavigationUtils.startBookViewActivity(bookId, Integer.parseInt(chapterNumParam), sourceString, "A8,deeplink,C1,C2");
                    }
                }
            }
        }
    }

    /**
     * Looks up the clipboard text with a code signal request, and only a result whose exist equals
     * 1 opens the dialog. An empty clipboard, a failed request or no match continues the flow,
     * while a finishing or destroyed activity stops it.
     */
    private void checkClipboardCodeSignal(final Activity hostActivity) {
        String signalContent = BKClipboardHelper.getInstance().getCodeSignalContent();
        if (!TextUtils.isEmpty(signalContent)) {
            CodeSignalRequest request = new CodeSignalRequest(hostActivity, signalContent, new RequestCallback() {
                @Override
                public void fail(String message) {
                    retryDispatch();
                }

                @Override
                public void success(Object result) {
                    if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                        return;
                    }

                    CodeSignalModel codeSignalModel = (CodeSignalModel) result;
                    if (codeSignalModel != null && codeSignalModel.exist == 1) {
                        // Choosing a book sets codeSignalRead before dismissing, so the dismiss
                        // listener does not restart the flow while the reader opens.
                        codeSignalDialog = new CodeSignalDialog(getActivity(), codeSignalModel, CodeSignalDialog.PATH_HOME, new CodeSignalDialog.OnCloseCodeSignalDialogCallback() {
                            @Override
                            public void readBook(String bookId, int chapterIndex) {
                                codeSignalRead = true;
                                codeSignalDialog.dismiss();
                                if (!TextUtils.isEmpty(bookId)) {
                                    // A chapter index above 0 first reports the task through
                                    // openCodeSignalBook; otherwise the book opens directly with
                                    // no reward message.
                                    if (chapterIndex > 0) {
                                        openCodeSignalBook(bookId, chapterIndex);
                                    } else {
                                        NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
                                    }
                                }
                            }
                        });

                        codeSignalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (!codeSignalRead) {
                                    codeSignalRead = false;
                                    retryDispatch();
                                }
                            }
                        });
                        codeSignalDialog.show();

                        //打点上报
                        HashMap<String, String> eventParams = new HashMap<>();
                        // received equal to 0 selects the not-yet-claimed label for the exposure
                        // event.
                        if (codeSignalModel.received == 0) {
                            eventParams.put("isReceive", "未领取界面");
                        } else {
                            eventParams.put("isReceive", "已领取界面");
                        }
                        EventReporter.onEvent(AppContextHolder.globalContext, "HOME_CODE_SIGNAL_DIALOG_EXPOSURE", eventParams);

                        // Cleared after showing, so the next clipboard check does not look up the
                        // same code again.
                        BKClipboardHelper.getInstance().clearClipboard();
                    } else {
                        retryDispatch();
                    }
                }
            });
        } else {
            retryDispatch();
        }
    }

    /**
     * Opens the book whether the task request fails or succeeds; only a success with a non-empty
     * reward message passes that message to the reader. chapterIndex goes to the request, while
     * the reader opens at 0.
     */
    private void openCodeSignalBook(String bookId, int chapterIndex) {
        TaskFinishRequest request = new TaskFinishRequest(chapterIndex, new RequestCallback() {
            @Override
            public void fail(String message) {
                NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
            }

            @Override
            public void success(Object result) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) result;
                if (taskFinishInfo != null && taskFinishInfo.extraData != null && !TextUtils.isEmpty(taskFinishInfo.extraData.rewardMsg)) {
                    NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", taskFinishInfo.extraData.rewardMsg , null);
                } else {
                    NavigationUtils.startBookViewActivity(bookId, 0, "codeSignalSearch", "codeSignalSearch", "", null);
                }
            }
        });
    }

    /**
     * Persists the shown flag and today's date, so neither this launch nor later ones offer the ad
     * dialog again, then continues through markZhikeHandled.
     */
    private void onZhikeDialogClosed() {
        dialogShowing = false;

        String currentDate = AppCommonUtils.getCurrentDateNew();
        PreferenceUtils.setPreferences("KEY_HAS_SHOWN_ZHIKE", true);
        PreferenceUtils.setPreferences("KEY_HIKE_DATE", currentDate);

        markZhikeHandled();
    }

    /**
     * Hooks the host provides. upgrade runs for the upgrade step, and the flow passes that step
     * only once onShowAppUpdateprocessed or setHasOperationDisplay(true) is called.
     * showBookstoreRecommendGuideDialog runs for the guide step.
     */
    public interface HomeCallback {
        public void upgrade(int tabIndex);
        public void showBookstoreRecommendGuideDialog();
        public void showBookshelfTopicGuideDialog();
    }

    private void upgradeTab(int tab) {
        callback.upgrade(tab);
    }

    /**
     * Prefers a saved event; otherwise it builds a request, with requesting blocking a second one
     * while the first is outstanding. A failure or an empty result ends the step. A result that
     * arrives after the user has left both home tabs is saved for the next run of this step.
     */
    private void showOperationEvent() {
        if (showSavedOperationEvent()) {
            return;
        }

        if (requesting) {
            return;
        }

        requesting = true;

        OperationEventRequest request = new OperationEventRequest(new RequestCallback() {
            @Override
            public void fail(String message) {
                requesting = false;

                markOperationHandled();
            }

            @Override
            public void success(Object result) {
                requesting = false;

                final OperationEventModel operationEventModel = (OperationEventModel)result;

                Activity activity = getActivity();

                //判断当前选中tab是否合符要求，不是的话保存运营弹窗所需数据
                if (activity != null && (currentTab == TAB_BOOKSHELF || currentTab == TAB_BOOKSTORE)) {

                    // An empty list or a null first entry counts as handled.
                    if (operationEventModel == null || operationEventModel.eventList.isEmpty() || operationEventModel.eventList.get(0) == null) {
                        markOperationHandled();
                        return;
                    }

                    final OperationEventModel.EventModel eventModel = operationEventModel.eventList.get(0);

                    // Set before the dialog is created and cleared on dismiss; until then
                    // dispatchStartup is blocked.
                    dialogShowing = true;
                    operationDialog = new BKOperationEventDialog(activity, eventModel.picUrl, eventModel.scheme, eventModel.eventDesc);
                    operationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogShowing = false;

                            // Dismissal continues the flow unless the event scheme contains
                            // /app/home; in that case hasOperationDisplay stays false and the step
                            // can run again.
                            if (TextUtils.isEmpty(eventModel.scheme)) {
                                markOperationHandled();
                                return;
                            }
                            if (!eventModel.scheme.contains("/app/home")) {
                                markOperationHandled();
                                return;
                            }
                        }
                    });
                } else {
                    //暂存运营弹窗所需数据
                    saveOperationEvent(operationEventModel);
                }
            }
        });
    }

    /**
     * Any missing piece ends the step through markZhikeHandled, which also clears requesting: no
     * ad item for position 69, no op info, no picture or scheme, or no activity.
     */
    private void showZhikeDialog() {
        if (requesting) {
            return;
        }

        requesting = true;

        AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(69);
        if (adPosItem == null) {
            markZhikeHandled();
            return;
        }

        if (adPosItem.opAdInfo == null) {
            markZhikeHandled();
            return;
        }

        if (TextUtils.isEmpty(adPosItem.opAdInfo.pic) || TextUtils.isEmpty(adPosItem.opAdInfo.scheme)) {
            markZhikeHandled();
            return;
        }

        // Released before the dialog opens, so showOperationEvent is not blocked by it;
        // dialogShowing holds the flow instead until onZhikeDialogClosed.
        requesting = false;

        Activity activity = getActivity();
        if (activity == null) {
            markZhikeHandled();
            return;
        }

        dialogShowing = true;

        BKZhikeDialog zhikeDialog = new BKZhikeDialog(activity, adPosItem.opAdInfo.pic, adPosItem.opAdInfo.scheme, "", false);
        zhikeDialog.setAdPosItem(adPosItem);
        zhikeDialog.show();
        // Exposure is reported right after show, with the ad item attached.
        AdManager.adStatistics("ENTER_APP_ZHIKE_DIALOG_EXPOSURE", adPosItem);
        zhikeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                onZhikeDialogClosed();
            }
        });

        zhikeDialog.setOnZhiKeItemClickListener(new BKZhikeDialog.OnZhiKeItemClickListener() {
            @Override
            public void onItemClick(View view) {
                onZhikeDialogClosed();
            }
        });

    }

    /**
     * Lets the host close the operation dialog; clearing dialogShowing here unblocks
     * dispatchStartup.
     */
    public void dismissOperationDialog() {
        if (!dialogShowing) {
            return;
        }

        if(operationDialog != null) {
            operationDialog.dismiss();
            dialogShowing = false;
        }
    }

    /**
     * Stores the event as JSON for showSavedOperationEvent. Null or empty models are not stored,
     * which is what lets that method read entry 0 directly.
     */
    private void saveOperationEvent(OperationEventModel model) {
        if (model == null || model.eventList.isEmpty()) {
            return;
        }

        PreferenceUtils.setPreferences("KEY_OPERATION_EVENT", new Gson().toJson(model));
    }
}
