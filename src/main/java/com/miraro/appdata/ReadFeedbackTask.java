/*
 * Posts reading feedback for one chapter of a book. The constructor sends the book id, chapter
 * number and feedback type as form fields, plus the given bytes as a file, and shows a progress
 * text while posting. Success and failure messages are forwarded to the inherited listener.
 */
package com.miraro.appdata;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.CommonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 阅读反馈模块
 */
public class ReadFeedbackTask extends CommonRequest {

    public static int sCounter;

    public ReadFeedbackTask(Activity context, String bookId, int chapterId,
                            int type ,byte[] data,
                            RequestCallback request) {
        super(context, request);

        String urlStr = AppConfig.getApiHost() + "/api/other/readFeedback";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The chapterId argument is sent under the key chapterNum.
        params.put("chapterNum", String.valueOf(chapterId));
        params.put("type", String.valueOf(type));

        Map<String,byte[]> file = new HashMap<>();
        // The bytes are sent under the file name feedback.jpg, whatever their content.
        file.put("feedback.jpg" , data);
        onStartTaskPostFileByteArray(urlStr, params,file, "正在反馈...");
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null){
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null){
            listener.success(data);
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return null;
    }
}
