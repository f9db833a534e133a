/*
 * Sends shares to WeChat (a mini-program card, an image or a web page) and to QQ and QZone through
 * the Tencent SDKs, and can copy a WeChat ID or open a QQ group link. The constructor keeps the
 * activity only weakly and builds both SDK clients at once. A WeChat share fetches the image bytes
 * in the runner's doInThread, then in onUiThread decodes them, builds a thumbnail with the scaling
 * and PNG helpers below, and sends the request. QQ outcomes arrive through onActivityResult and
 * qqUiListener, which forwards them to the caller's ShareCallback.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;

import com.miraro.appdata.AsyncTaskRunner;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;

/**
 * 操作分享类，
 */
public class ShareHelper {
    public static final int THIRD_SHARE_WX_GROUP = 0; //0-微信好友分享
    public static final int THIRD_SHARE_WX_IMG = 18; // 图片分享
    public static final int THIRD_SHARE_WX_WEB = 19; // web分享
    /**
     * Used both as a share type and as a scene: the mini-program branch of share runs only when
     * both arguments equal 20, and shareToWxProgram supplies 20 as the scene.
     */
    public static final int THIRD_SHARE_WX_PROGRAMING = 20; // 小程序分享
    private IWXAPI wxApi;
    private Tencent tencentApi;
    /**
     * Forwards QQ SDK outcomes to callback, read when each event fires; onError drops the UiError
     * details.
     */
    private IUiListener qqUiListener = new IUiListener() {
        @Override
        public void onCancel() {
            callback.onCancel();
        }

        @Override
        public void onComplete(Object response) {
            callback.onComplete(response);
        }

        @Override
        public void onError(UiError error) {
            callback.onError();
        }
    };
    private static String qqAppId = AppConfig.getQqAppId();
    private static String wechatAppId = AppConfig.getWechatAppId();
    private ShareCallback callback;
    /**
     * A weak reference does not keep the activity alive; get() returns null once the activity is
     * collected.
     */
    private WeakReference<Activity> activityRef;

    public ShareHelper(Activity activity, ShareCallback callback) {
        this.callback = callback;
        activityRef = new WeakReference<>(activity);
        init();
    }

    /**
     * Creates the QQ client and the WeChat client with signature checking on, then registers the
     * WeChat app id; calling it again replaces both clients.
     */
    public void init() {
        tencentApi = Tencent.createInstance(qqAppId, activityRef.get());
        wxApi = WXAPIFactory.createWXAPI(activityRef.get(), wechatAppId, true);
        wxApi.registerApp(wechatAppId);
    }

    /**
     * Blocking network fetch: opens the URL, decodes the stream and returns PNG bytes, recycling
     * the decoded bitmap. An IOException, including a malformed URL, or data that will not decode
     * gives an empty array instead of null.
     */
    static public byte[] createBitmap(String url) {
        byte[] logoByte = new byte[0];
        try {
            URL imageUrl = new URL(url);
            InputStream is = imageUrl.openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            logoByte = compressToPng(bitmap, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return logoByte;
    }

    public static Bitmap overlay(Bitmap base, Bitmap icon) {
        // The result has base's size and config. base is copied unchanged, and icon is scaled into
        // a 100x100 square at the center.
        Bitmap bmOverlay = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(base, matrix, null);
        int iconWidth = 100;
        int iconHeight = 100;
        int baseWidth = base.getWidth();
        int baseHeight = base.getHeight();
        int srcWidth = icon.getWidth();
        int srcHeight = icon.getHeight();
        // Centers the icon: on a 400x320 base, left = (400-100)/2 = 150 and top = 110, so dst
        // spans (150,110) to (250,210). A base narrower than 100 gives a negative left, and the
        // icon is clipped.
        int left = (baseWidth - iconWidth) / 2;
        int top = (baseHeight - iconHeight) / 2;
        Rect src = new Rect(0, 0, srcWidth, srcHeight);
        Rect dst = new Rect(left, top, left + iconWidth, top + iconHeight);

        canvas.drawBitmap(icon, src, dst, null);

        return bmOverlay;
    }

    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source is transformed by the matrix, so 200x200 with newWidth 100 and
        // newHeight 50 scales by 0.5 and 0.25 into about 100x50; the two axes scale independently,
        // so the aspect ratio can change.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 复制微信号并打开微信
     */
    public void joinWechat(String content) {
        ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, no toast is shown and WeChat is not
        // launched.
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("data", content);
            clipboard.setPrimaryClip(clipData);
            AppCommonUtils.showToast("已复制微信号，请添加好友", true);

            AppCommonUtils.launchWechat(activityRef.get());
        }
    }

    /**
     * 加入qq群
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // The key is appended as is to an already percent-encoded link. If no installed app
        // handles the mqqopensdkapi scheme, startActivity throws and the install prompt is shown
        // instead.
        try {
            activityRef.get().startActivity(intent);
        } catch (Exception e) {
            AppCommonUtils.showToast("您还没有安装QQ，请先安装软件", false);
        }
    }

    /**
     * The host activity must forward its results here for QQ share outcomes to reach qqUiListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }

    /**
     * shareType 20 with sceneType 20 sends a mini-program card to a chat; shareType 18 sends an
     * image to the timeline; anything else sends a web page, to a chat when sceneType is 0 and to
     * the timeline otherwise. So shareToWxProgram(19, ...) posts a web page to the timeline.
     */
    public void share(final int shareType, final int sceneType, final String url,
                          final String title, final String description, final String imgUrl, final boolean isOverLay) {
        try {
            if (wxApi.isWXAppInstalled() == false) {
                AppCommonUtils.showToast("请先安装微信客户端", false);
                return;
            }
            // createBitmap blocks on the network, so it runs in doInThread; the message is built
            // in onUiThread from its result.
            new AsyncTaskRunner(new AsyncTaskRunner.Callback() {
                private byte[] content;
                @Override
                public Object doInThread() {
                    return createBitmap(imgUrl);
                }
                @Override
                public void onUiThread(Object result) {
                    // createBitmap returns an empty array rather than null on failure, so content
                    // is normally set; an empty array decodes to a null bitmap below.
                    if(result != null){
                        content = (byte[]) result;
                    }

                    if (shareType == THIRD_SHARE_WX_PROGRAMING && sceneType == THIRD_SHARE_WX_PROGRAMING) {
                        Uri uri = Uri.parse(url);
                        // A url without a bookId query gives null, which is concatenated as the
                        // text null. For example, bookId 42, platform number 3 and version name
                        // 1.2.0 give pages/bookdetail/bookdetail?bookId=42&appversion=3.1.2.0.
                        String bookId = uri.getQueryParameter("bookId");
                        String path = "pages/bookdetail/bookdetail?bookId=" + bookId + "&appversion=" + AppConfig.getPlatformNo() + "." + AppCommonUtils.getVersionName();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap iconbmp = BitmapFactory.decodeByteArray(content, 0, content.length, options);

                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "http://pub.novelsite.example";//兼容微信低版本 使用h5页面
                        miniProgramObj.userName = "gh_placeholder";     // 小程序原始id
                        miniProgramObj.path = path;            //小程序页面路径
                        miniProgramObj.miniprogramType = 0;// 0：正式版本

                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = title;                    // 小程序消息title
                        msg.description = description;               // 小程序消息desc

                        // extractThumbnail center-crops and scales to exactly 400x320. For a null
                        // source it returns null, so the overlay is skipped and compressToPng
                        // yields an empty thumbData.
                        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(
                                iconbmp, 400, 320);
                        if (isOverLay && thumbnail != null) {
                            thumbnail = overlay(thumbnail, BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(),
                                    R.mipmap.ic_play_normal));
                        }
                        byte[] logoByte = compressToPng(
                               thumbnail, true);
                        msg.thumbData = logoByte;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = Long.toString(System.currentTimeMillis());
                        // The mini-program card always goes to a chat, ignoring sceneType.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        req.message = msg;
                        wxApi.sendReq(req);
                    } else if (shareType == THIRD_SHARE_WX_IMG) { // 图片分享
                        try {
                            Bitmap bmp = BitmapFactory.decodeByteArray(content,0,content.length);
                            // Bytes that will not decode end the share silently: no request is
                            // sent and no callback runs.
                            if (bmp == null) {
                                return;
                            }

                            WXImageObject imgObj = new WXImageObject(bmp);
                            // The thumbnail is stretched to 320x480 whatever the source's aspect
                            // ratio, then recycled by compressToPng.
                            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 320, 480, true);
                            WXMediaMessage msg = new WXMediaMessage(imgObj);
                            byte[] logoByte = compressToPng(thumb, true);
                            msg.thumbData = logoByte;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = Long.toString(System.currentTimeMillis());
                            req.message = msg;

                            // Image shares always go to the timeline, ignoring sceneType.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { // web分享及微信分享
                        try {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = url;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = description;

                            Bitmap bitmap = BitmapFactory
                                    .decodeByteArray(content, 0,
                                            content.length);
                            // A web share without a decodable image is still sent, just without a
                            // thumbnail.
                            if (bitmap != null) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 200,
                                        200, true);
                                // Scaled to 200x200 first, then shrunk further if its JPEG size
                                // passes 25 KB; this bitmap is not recycled when encoded.
                                bitmap = shrinkToThumbnail(bitmap);
                                byte[] logoByte = compressToPng(bitmap,
                                        false);
                                msg.thumbData = logoByte;
                            }

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = sceneType == 0 ? SendMessageToWX.Req.WXSceneSession
                                    : SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        } catch (Exception e) {
                            // Failures here, and in the outer try, are reported as an analytics
                            // event carrying the exception message, not to the callback.
                            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SHARE_EXCEPTION", "exception", e.getMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "LUCKY_PRIZE_SHARE_EXCEPTION", "exception", e.getMessage());
        }

    }


    public interface ShareCallback {
        void onComplete(Object o);

        void onError();

        void onCancel();
    }


    public void shareToQQ(Context cont, String title, String description, String url, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        bundle.putString("imageUrl", imageUrl);
        // cont must be an Activity; any other Context throws ClassCastException at this cast.
        tencentApi.shareToQQ((Activity) cont, bundle, qqUiListener);
    }


    public void shareToQZone(Context cont, String title, String description, String url, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        // QZone takes its images as a string list under imageUrl, which here holds a single entry.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imageUrl);
        bundle.putStringArrayList("imageUrl", imageUrls);

        tencentApi.shareToQzone((Activity) cont, bundle, qqUiListener);
    }

    public void shareToWxCircle(int shareType, final String url,
                                final String title, final String description, final String imgUrl){
        // Scene 1 is nonzero, so web shares go to the timeline; the play-icon overlay is always
        // off.
        share(shareType,1,url,title,description,imgUrl, false);
    }
    public void shareToWxGroup(int shareType, final String url,
                               final String title, final String description,  final String imgUrl, boolean isOverLay){
        // Scene 0 sends web shares to a chat.
        share(shareType,0,url,title,description,imgUrl, isOverLay);
    }

    public void shareToWxProgram(int shareType, final String url,
                                final String title, final String description, final String imgUrl, boolean isOverLay){
        // Passing 20 as the scene lets shareType 20 select the mini-program branch; other types
        // still go through the image or web branches.
        share(shareType, THIRD_SHARE_WX_PROGRAMING,url,title,description,imgUrl, isOverLay);
    }
    /**
     * 缩略图
     */
    private Bitmap shrinkToThumbnail(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] jpegBytes = baos.toByteArray();
        int byteLength = jpegBytes.length;
        // The JPEG is encoded only to measure size, and integer division truncates it to whole KB,
        // so anything under 26624 bytes is kept. For example, 51000 bytes gives 49 KB and a ratio
        // of 1.96, and dividing each side by sqrt(1.96) = 1.4 turns 200x200 into about 143x143.
        double size = byteLength / 1024;
        if (size > 25.0) {
            double ratio = size / 25.0;
            bmp = zoomImage(bmp, bmp.getWidth() / Math.sqrt(ratio),
                    bmp.getHeight() / Math.sqrt(ratio));
        }
        return bmp;
    }


    /**
     * 压缩
     * @param recycle 是否释放
     */
    private static byte[] compressToPng(Bitmap bmp, boolean recycle) {
        // A null bitmap yields an empty array, and a failed compress returns whatever was written.
        // With recycle true the bitmap is recycled after encoding, so callers must not use it
        // again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (recycle && bmp != null) {
            bmp.recycle();
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
