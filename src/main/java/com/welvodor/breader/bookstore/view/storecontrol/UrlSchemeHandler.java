package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AdVideoCallbackAdapter;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.BytesEncoder;
import com.miraro.appdata.TaskRewardRequest;
import com.welvodor.breader.bookstore.view.BKMainBrowserActivity;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.bus.BookEndCommentEvent;
import com.welvodor.breader.commonlib.bus.LuckyBookEvent;
import com.welvodor.breader.commonlib.bus.OpenCalendarEvent;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.external.ShareHelper;
import com.welvodor.breader.commonlib.external.ThirdLoginManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.model.TaskFinish;
import com.welvodor.breader.commonlib.router.service.BookshelfCallback;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishDialog;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class UrlSchemeHandler{
    /**
     * Main-looper handler shared by all instances; it moves progress-dialog dismissal onto the UI
     * thread when a video ad fails.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Filled only while still null, by the first interceptScheme call; a later call with a
     * different activity does not replace it, only setActivity does.
     */
    private Activity activity;
    private SchemeListener schemeListener;
    /**
     * Recreated on every interceptScheme call, so onActivityResult always forwards to the helper
     * built for the most recent URL.
     */
    private ShareHelper shareManager;

    /**
     * True from a completed rewarded-video playback until the reward request answers with success
     * or fail; onClose requests the reward only while it is set.
     */
    private boolean rewardPending;

    /**
     * Loading dialog shown while a video ad loads; whichever of onShow, onFailed or onClose runs
     * first dismisses it and nulls the field, so the later ones skip it.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Callbacks into the page host: onDestroyWebView runs before the activity finishes for a deep
     * link, onWebViewRefresh after a reward, share or binding completes, and onWebViewHandleEnd
     * for URLs no branch handled.
     */
    public interface SchemeListener {
        void onDestroyWebView();
        void onWebViewRefresh();
        void onWebViewHandleEnd(String url);
    }

    private static UrlSchemeHandler instance;
    /**
     * Lazily creates one shared instance, taking the class lock only while the instance is still
     * null.
     */
    public static UrlSchemeHandler getInstance() {
        if (instance == null) {
            synchronized (UrlSchemeHandler.class) {
                if (instance == null) {
                    instance = new UrlSchemeHandler();
                }
            }
        }
        return instance;
    }

    public boolean interceptScheme(WebView mWebView, String url, Activity mActivity, SchemeListener listener) {
        schemeListener = listener;
        if(null == activity)
            activity = mActivity;

        // Built before the scheme is known, so the share and group-join branches below and
        // onActivityResult all use this same helper.
        shareManager = new ShareHelper(activity, mThirdShareCallback);

        if(url.startsWith("breader://")){
            if("breader://finish".equals(url) && activity instanceof BKMainBrowserActivity){
                activity.finish();
                return true;

            }else if(url.contains("breader://opencalendar")){
                // 打开签到界面
                EventBus.getDefault().post(new OpenCalendarEvent());
                return true;

            } else if(url.contains("breader://addwechat")){  // 微信群
                String wxCode = new String(Uri.parse(url).getQueryParameter("wcid"));
                shareManager.joinWechat(wxCode);
                return true;

            }else if(url.contains("breader://addqqgroup")){  // qq群
                String qqCode = new String(Uri.parse(url).getQueryParameter("idkey"));
                shareManager.joinQQGroup(qqCode);
                return true;

            } else if(url.contains("breader://rewardvideo")){  // 观影激励视频
                // Looks up an ad position for slot 16; the same id, as the string "16", is the
                // task id used when the reward is claimed.
                AdConfigModel.AdPosItem adPosItem = AdConfigManager.getAvailableAdPosItemAndSupplement(16);
                if (adPosItem == null) {
                    AppCommonUtils.showToast("视频走丢了，请稍后再试", false);
                    AdDataRequestEvent.newVideoEvent(16).trackFailed(-3, "adPosItem is null");
                    return true;
                }

                // The ad is attached to the top of the app's activity stack rather than the stored
                // activity, so an empty stack or a finishing or destroyed top activity aborts with
                // a toast.
                Stack<Activity> activities = ActivityStackManager.getStack();
                if(null == activities || activities.empty()){
                    AppCommonUtils.showToast("视频走丢了，请稍后再试", false);
                    return true;
                }

                Activity top = activities.peek();
                if (null == top || top.isFinishing() || top.isDestroyed()) {
                    AppCommonUtils.showToast("视频走丢了，请稍后再试",false);
                    return true;
                }

                // The expected order is onShow, then onPlayCompletion, then onClose; the reward is
                // claimed only on close, and only if playback completed.
                AdManager.getInstance().attachVideoAd(top, adPosItem, new AdVideoCallbackAdapter(){
                    @Override
                    public void onFailed(@NonNull int errorCode, @NonNull String errorMessage, @Nullable AdConfigModel.AdPosItem adPosItem) {
                        // Posted to the main looper so the dismissal runs on the UI thread,
                        // whichever thread delivers the failure.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != progressDialog) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                            }
                        });

                        AppCommonUtils.showToast("视频走丢了，请稍后再试",false);
                    }

                    @Override
                    public void onShow() {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onPlayCompletion() {
                        super.onPlayCompletion();
                        // Only records completion; onClose consumes the flag, so closing the video
                        // before it completes yields no reward.
                        rewardPending = true;
                    }

                    // Runs on every close, rewarded or not, and always ends by asking the listener
                    // to refresh the page; that refresh does not wait for the reward request to
                    // answer.
                    @Override
                    public void onClose() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }

                        // The reward request uses the top activity captured above; rewardPending
                        // is cleared only in the request's success or fail callback.
                        if (rewardPending && top != null) {
                            // 发奖励
                            new TaskRewardRequest(top, "16", new RequestCallback() {

                                @Override
                                public void success(Object result) {
                                    // The result is cast to TaskFinish; its reward number feeds
                                    // both the completion dialog and the conversion event.
                                    TaskFinish taskFinish = (TaskFinish) result;
                                    
									// 任务完成: 弹窗提示
                                    if (top != null) {
                                        new BKTaskFinishDialog(top, "观看激励视频",taskFinish.getRewardNum());
                                    }

                                    rewardPending = false;
									
                                    AdConversionEvent.newSchemeVideoReward(2, 0, null)
                                            .setupAdPosItem(adPosItem)
                                            .setTaskId("16")
                                            .setReward(taskFinish.getRewardType(), taskFinish.getRewardNum())
                                            .trackVideoPlay();
                                }

                                @Override
                                public void fail(String errorMessage) {
                                    AppCommonUtils.showToast(errorMessage,false);

                                    rewardPending = false;

                                    AdConversionEvent.newSchemeVideoReward(3, -2, errorMessage)
                                            .setupAdPosItem(adPosItem)
                                            .trackVideoPlay();
                                }
                            });
                        }

                        // 视频播放结束，关闭观看激励视频后，执行的操作
                        listener.onWebViewRefresh();
                    }
                });

                // Shown on the same top activity as the ad; touching outside the dialog closes it.
                progressDialog = new CustomProgressDialog(top, "视频加载中...", true, null);
                progressDialog.setCanceledOnTouchOutside(true);
                return true;

            }
            else if(url.contains("breader://addBookshelf")){
                // bookId names the single book to add, goRead set to "1" also opens the reader,
                // and source is passed on to the reader.
                Uri uri = Uri.parse(url);
                String bookId = uri.getQueryParameter("bookId");
                String goRead = uri.getQueryParameter("goRead");
                String source = uri.getQueryParameter("source");

                List<String> bookIds = new ArrayList<>();
                bookIds.add(bookId);

                // luckyPrize is whatever setReadBookAdTime last stored on this instance; it
                // defaults to false.
                if (luckyPrize) {
                    EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADD_BOOK_SHELF_CLICK", "bookId", bookId);
                }

                // The shelf add is asynchronous, so the reader below may open before the success
                // or failure toast appears.
                NavigationUtils.callAddBookshelfService(activity, bookIds, new BookshelfCallback() {
                    @Override
                    public void onSuccess() {
                        AppCommonUtils.showToast("成功加入书架",false);
                    }

                    @Override
                    public void onFailed(String msg) {
                        AppCommonUtils.showToast(msg, false);
                    }
                });

                if ("1".equals(goRead)) {
                    NavigationUtils.startBookViewActivity(bookId, 0, source, "");

                    // A sticky LuckyBookEvent is posted once the ad window has elapsed, then both
                    // values are reset so it fires only once. For example, start 10000 ms and
                    // duration 5000 posts for any current time at or after 15000. A start of 0
                    // means no window was set.
                    long cur = System.currentTimeMillis();
                    if (readBookAdStartTime > 0 && cur - readBookAdStartTime >= readBookAdDuration) {
                        readBookAdDuration = 0;
                        readBookAdStartTime = 0;
                        EventBus.getDefault().postSticky(new LuckyBookEvent(true));
                    }

                    // In lucky-prize mode the host activity closes after the reader opens, and the
                    // flag is cleared so later links behave normally.
                    if (luckyPrize) {
                        activity.finish();
                        EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_ADD_BOOK_SHELF_RAED_CLICK", "bookId", bookId);
                        luckyPrize = false;
                    }
                }
                return true;

            } else if(url.contains("breader://reward")){
                // 打赏界面
                String bookId = Uri.parse(url).getQueryParameter("bookId");
                BookActions.openBookReward(activity, bookId, false);
                return true;

            } else if(url.contains("breader://comment")){
                // 打开写书评界面
                EventBus.getDefault().post(new BookEndCommentEvent());
                return true;

            }
            else if(url.contains("breader://bookstore/library")){
                // 打开书库
                NavigationUtils.startBookStoreFragment();
                return true;

            } else if(url.contains("breader://www.bayread.com/bookview/bookread")){
                Uri uri = Uri.parse(url);
                String bookId = uri.getQueryParameter("bookId");
                String chapterNum = uri.getQueryParameter("chapterNum");
                String source = uri.getQueryParameter("source");

                // All three parameters are required. A non-numeric chapterNum throws before the
                // reader starts; a non-numeric bookId from welfareTask throws only after it has
                // started. Both exceptions are swallowed and the URL still counts as handled.
                if(bookId != null && source!= null && chapterNum != null){
                    try {
                        NavigationUtils.startBookViewActivity(bookId, Integer.parseInt(chapterNum), source, "bookEndWebPage");
                        // Only the welfareTask source saves the book id as the single read-task
                        // key.
                        if(source.equals("welfareTask")){
                            //保存阅读任务的key
                            ReadRewardHelper.getInstance().saveSingleTaskPreferences(Long.parseLong(bookId));
                        }
                    } catch (Exception e) {

                    }
                }
                return true;

            } else if(url.contains("breader://share")){
                if(url.startsWith("breader://share/qq")) {
                    // qq分享
                    String shareUrl = new String(BytesEncoder.decode(Uri.parse(url).getQueryParameter("url")));
                    // For the qq, wechat and qzone targets the url parameter arrives encoded and
                    // is decoded with BytesEncoder; moments passes it raw, both as the link and as
                    // the last argument.
                    shareManager.shareToQQ(activity,
                            Uri.parse(url).getQueryParameter("title"),
                            Uri.parse(url).getQueryParameter("desc"),
                            shareUrl,
                            Uri.parse(url).getQueryParameter("imgurl"));

                }else if(url.startsWith("breader://share/wechat")){
                    // 微信好友
                    String shareUrl = new String(BytesEncoder.decode(Uri.parse(url).getQueryParameter("url")));
                    shareManager.shareToWxGroup(19, shareUrl,
                            Uri.parse(url).getQueryParameter("title"),
                            Uri.parse(url).getQueryParameter("desc"),
                            Uri.parse(url).getQueryParameter("imgurl"),
                            false);

                }else if(url.startsWith("breader://share/qzone")){
                    // QQ空间
                    String shareUrl = new String(BytesEncoder.decode(Uri.parse(url).getQueryParameter("url")));
                    shareManager.shareToQZone(activity,
                            Uri.parse(url).getQueryParameter("title"),
                            Uri.parse(url).getQueryParameter("desc"),
                            shareUrl,
                            Uri.parse(url).getQueryParameter("imgurl"));

                }else if(url.startsWith("breader://share/moments")){
                    // 朋友圈
                    shareManager.shareToWxCircle(18, Uri.parse(url).getQueryParameter("url"),
                            Uri.parse(url).getQueryParameter("title"), "", Uri.parse(url).getQueryParameter("url"));
                }
                return true;

            } else if(url.contains("breader://binding")){

                // Only binding URLs that contain wechat are acted on; any other binding URL is
                // consumed without action.
                if(url.contains("wechat"))// 绑定微信
                {
                    ThirdLoginManager thirdLoginManager = new ThirdLoginManager(activity, new ThirdLoginManager.LoginCallback() {
                        @Override
                        public void onSuccess(int requestCode) {
                            // After login succeeds, task 5 completion is reported through
                            // BKTaskFinishManager, and the page refreshes only if that report
                            // succeeds.
                            BKTaskFinishManager.getInstance().init(activity, 5, new RequestCallback() {
                                @Override
                                public void success(Object result) {
                                    listener.onWebViewRefresh();
                                }

                                @Override
                                public void fail(String errorMessage) {

                                }

                            });
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                    thirdLoginManager.wechatLogin();
                }

                return true;
            } else {
                url = NavigationUtils.replaceUriParameter(Uri.parse(url), "userPath", userPath).toString();
                NavigationUtils.navigationBreaderScheme(url, userPath);
                return true;
            }

        } else if(url.startsWith("tel:")){
            String tel =  url.substring(url.lastIndexOf("/") + 1);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(tel);
            intent.setData(data);
            activity.startActivity(intent);
            return true;

        } else if(url.startsWith("sms:")){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The number is the URL with its sms: prefix removed, passed as the address extra
            // along with the legacy MMS-SMS type.
            intent.putExtra("address", url.replace("sms:", ""));
            intent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intent);
            return true;

        }else if(url.startsWith("weixin://wap/pay?")){
            try {
                // Steps the WebView back first so it leaves the page that issued the payment link;
                // a missing handler app only produces a toast.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppCommonUtils.showToast("请安装微信最新版！", false);
            }
            return true;
        }

        // startsWith alipay already covers alipays:. Any launch failure shows a dialog whose
        // positive button opens a download page in a browser.
        if(url.startsWith("alipays:") || url.startsWith("alipay")){

            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(intent);
            }catch(Exception e){
                new AlertDialog.Builder(activity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消",null).show();
            }
            return true;
        }

        // parseUri builds the intent from the URL. Clearing the component and selector and adding
        // BROWSABLE means only activities that accept browsable intents can receive it, not a
        // component named in the URL. Any parse or launch failure shows the same install dialog as
        // the payment branch.
        if(url.startsWith("intent://")){
            try {
                Intent intent = Intent.parseUri(url , Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(activity)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消",null).show();
            }
            return true;
        }

        // A deep link is opened only when global ads are available and some activity resolves it;
        // then the WebView is torn down and the host finished. An unresolvable deep link is still
        // consumed.
        if (url != null && AppCommonUtils.isDeeplinkUrl(url) && AdConfigManager.isGlobalAdAvailable()) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            PackageManager manager = activity.getPackageManager();
            List<ResolveInfo> info = manager.queryIntentActivities(intent, 0);
            if (info != null && !info.isEmpty()) {
                activity.startActivity(intent);

                listener.onDestroyWebView();
                activity.finish();
            }
            return true;
        }

        // Reached only by URLs no branch above handled, such as ordinary web pages, leaving the
        // decision whether to load them to the listener.
        schemeListener.onWebViewHandleEnd(url);

        return true;
    }

    /**
     * The host's onActivityResult must call this so share results reach the current ShareHelper;
     * before the first interceptScheme it does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(null != shareManager) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the activity unconditionally, unlike interceptScheme, which fills it only when
     * null.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Start time in milliseconds from System.currentTimeMillis plus the window length in
     * milliseconds; a start of 0 disables the lucky-book event.
     */
    private long readBookAdStartTime;
    private int readBookAdDuration;
    private boolean luckyPrize;

    /**
     * Must be called on the same instance that later handles addBookshelf links, because these
     * three fields are per instance.
     */
    public void setReadBookAdTime(long startTime, int duration, boolean luckyPrize) {
        readBookAdStartTime = startTime;
        readBookAdDuration = duration;
        this.luckyPrize = luckyPrize;
    }


    /**
     * Static, so one setUserPath call applies to every instance, including handlers created per
     * URL elsewhere.
     */
    private static String userPath;

    public void setUserPath(String userPath) {
        UrlSchemeHandler.userPath = userPath;
    }

    // 第三方分享回调
    public ShareHelper.ShareCallback mThirdShareCallback = new ShareHelper.ShareCallback() {
        @Override
        public void onComplete(Object params) {
            // Refreshes through the listener from the latest interceptScheme call; share errors
            // and cancels are ignored.
            if (null != schemeListener) {
                schemeListener.onWebViewRefresh();
            }
        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }
    };
}
