/*
 * Static helpers for an in-app browser built on IFWebView. They decide what the back action does,
 * keep a per-page title list in step with the view's step counter, resolve relative URLs against
 * the configured API host, read text files under the app root path, and build a fade-out
 * animation. checkGoBack either closes the browser or delegates to goBack. goBack trims the
 * titles, reports the new title through the listener, then moves the WebView back in its history.
 * closeBrowser resets the step and titles and signals the close through the listener. Title
 * tracking only runs when getSdkVersion() reaches specialSdkVersion.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebBackForwardList;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookstore.view.BKMainBrowserActivity;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class WebViewHelper {

    public static final String IFCommonCloseCall = "ifcommonclosecall";
    public static final String IFCommonSetTitle = "ifcommonsettitle";
    public static final String IFPopbrowserClose = "ifpopbrowserclose";
    public static final String IFShouldOverrideUrlLoading = "shouldOverrideUrlLoading";

    /**
     * Minimum SDK level, compared against getSdkVersion(), at which titles are recorded and
     * restored.
     */
    public static final int specialSdkVersion = 19;



    public static void addMainTitle(List<String> titles, String url) {
        // On lower SDK levels nothing is recorded. A list created here for a null argument is
        // local only, so only a non-null list passed in is actually extended.
        if (getSdkVersion() >= specialSdkVersion) {
            if (titles == null) {
                titles = new ArrayList<String>();
            }
            titles.add(url);
        }
    }

    /**
     * 处理返回操作
     *
     * @param refreshableView 控件
     * @param url             webView加载的地址
     * @param lastLoadUrl      上一次加载的地址
     * @return true: 关闭WebView false: 不关闭WebView
     */
    public static boolean checkGoBack(IFWebView refreshableView, String url, String lastLoadUrl, IFWebView.WebPageListener listener) {
        // Checks run in order. A login-success URL closes the browser and is the only branch
        // returning true. The QQ and Weibo login pages reload lastLoadUrl with true as the second
        // argument instead of stepping back. about:blank closes the browser but returns false.
        // Anything else goes back one page.
        if (url != null && url.contains("android/loginsuccess/") && lastLoadUrl != null) {
            return WebViewHelper.closeBrowser(refreshableView, listener);
        } else if (url != null && url.contains("xui.ptlogin2.qq.com") && lastLoadUrl != null) {
            refreshableView.loadUrl(lastLoadUrl, true);
            return false;
        } else if (url != null && url.contains("api.weibo.com") && lastLoadUrl != null) {
            refreshableView.loadUrl(lastLoadUrl, true);
            return false;
        } else if (url != null && url.contains("about:blank")) {
            WebViewHelper.closeBrowser(refreshableView, listener);
            return false;
        } else {
            WebViewHelper.goBack(refreshableView, listener);
            return false;
        }
    }

    /**
     * 关闭WebView
     *
     * @param refreshableView
     * @return
     */
    public static boolean closeBrowser(IFWebView refreshableView, IFWebView.WebPageListener listener) {
        try {
            // Resets the step to 0 and drops the title list before notifying the listener, so
            // tracking starts over. Any exception is printed and swallowed, and true is still
            // returned.
            refreshableView.setStep(0);
            if (refreshableView.getTitles() != null) {
                refreshableView.getTitles().clear();
                refreshableView.setTitles(null);
            }
            if (listener != null) {
                listener.ifCommon(WebViewHelper.IFCommonCloseCall, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static String getAbsoluteUrl(String url) {
        return ((url != null) && (!"".equals(url)) && (!url.toLowerCase().contains("http://")) && (!url.toLowerCase().contains("https://"))) ? readAddress() + url : url;
    }

    public static String getFilePath(String fileName) {
        try {
            // Null is returned only if building the path throws.
            final String filePath = AppCommonUtils.getRootPath() + fileName;
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Synchronized on the class, so concurrent reads do not interleave. Lines are joined without
     * separators. A missing file, an unreadable file or an empty file all give null.
     */
    public synchronized static String getFileString(String fileName) {
        String filePath = getFilePath(fileName);
        StringBuilder sb = new StringBuilder();
        if (filePath != null) {
            File file = new File(filePath);
            try {
                String line;
                BufferedReader reader = new BufferedReader(new FileReader(file));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TextUtils.isEmpty(sb.toString()) ? null : sb.toString();
    }

    public static int getSdkVersion() {
        int i = 0;
        try {
            // A parse failure leaves 0, which fails every specialSdkVersion check.
            i = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 后退上一页
     *
     * @param refreshableView
     */
    public static void goBack(IFWebView refreshableView, IFWebView.WebPageListener listener) {
        // The step never drops below 0.
        if (refreshableView.getStep() > 0) {
            refreshableView.setStep(refreshableView.getStep() - 1);

        }
        if (WebViewHelper.getSdkVersion() >= WebViewHelper.specialSdkVersion && refreshableView.getTitles() != null && refreshableView.getStep() > 0) {
            // Clamps a step that runs past the list. For example, step 5 with 3 titles becomes
            // step 2, so the title read below is at index 1.
            if (refreshableView.getStep() > refreshableView.getTitles().size() && refreshableView.getTitles().size() > 0) {
                refreshableView.setStep(refreshableView.getTitles().size() - 1);
            }
            String tempTitle;
            if (refreshableView.getStep() > 0 && refreshableView.getTitles().size() > 0) {
                // The title at step - 1 belongs to the page being returned to.
                tempTitle = refreshableView.getTitles().get(refreshableView.getStep() - 1);
            } else {
                tempTitle = "";
            }
            for (int i = refreshableView.getStep(); i < refreshableView.getTitles().size(); i++) {
                refreshableView.getTitles().remove(i);
            }
            // Sends the recomputed title, which is empty when no earlier title exists.
            listener.ifCommon(IFCommonSetTitle, tempTitle);
        }
        WebBackForwardList mWebBackForwardList = refreshableView.getRefreshableView().copyBackForwardList();
        // Runs only when a page lies behind the current one and the current entry has a URL.
        // Otherwise the plain goBack below is used. The current URL is non-empty, so the loop
        // stops at i equal to currentIndex and moves by -1, one page back.
        if (mWebBackForwardList.getCurrentIndex() > 0 && mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()) != null && !TextUtils.isEmpty(mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl())) {
            for (int i = mWebBackForwardList.getCurrentIndex(); i >= 0; i--) {
                if (!TextUtils.isEmpty(mWebBackForwardList.getItemAtIndex(i).getUrl())) {
                    refreshableView.getRefreshableView().goBackOrForward(i - mWebBackForwardList.getCurrentIndex() - 1);
                    return;
                }
            }
        }
        refreshableView.getRefreshableView().goBack();
    }

    /**
     * 初始化跳转动画
     *
     * @param activity
     * @return
     */
    public static AlphaAnimation initIFAnimate(final Activity activity) {
        // Fades from fully opaque to transparent over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        alphaAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (activity instanceof BKMainBrowserActivity) {
                }
            }
        });
        return alphaAnimation;
    }

    public static String readAddress() {
        // Base prefixed to relative URLs by getAbsoluteUrl.
        return AppConfig.getApiHost();
    }
}
