package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.miraro.appdata.bean.DataUpload;
import com.miraro.appdata.bean.ResultInfoNew;
import com.miraro.appdata.bean.UData;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads collected event data on its own looper: message 1 carries a realtime UData, message 2
 * (UploadDbHandler.WHAT_LOCAL_UPLOAD) one read back from the local store. The outcome goes to the
 * db handler as WHAT_REALTIME_UPLOAD with arg1 1 for realtime, 2 for stored data, and arg2 0 when
 * delivered, 1 otherwise, so that it keeps or deletes the stored copy.
 */
public class GeneralEventHandler extends Handler {
    private static final int WHAT_REALTIME = 1;
    private Handler dbHandler;

    public GeneralEventHandler(Looper looper) {
        super(looper);
    }

    public void setDbHandler(Handler dbHandler) {
        this.dbHandler = dbHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof UData)) {
            return;
        }
        UData data = (UData) msg.obj;
        boolean delivered = upload(data);
        if (dbHandler != null) {
            Message result = Message.obtain();
            result.what = UploadDbHandler.WHAT_REALTIME_UPLOAD;
            result.arg1 = msg.what == WHAT_REALTIME ? 1 : 2;
            result.arg2 = delivered ? 0 : 1;
            result.obj = data;
            dbHandler.sendMessage(result);
        }
    }

    private boolean upload(UData data) {
        Gson gson = new Gson();
        DataUpload body = new DataUpload();
        body.content = gson.toJson(data);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.getApiHost() + "/api/appdata/upload").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream os = connection.getOutputStream();
            os.write(gson.toJson(body).getBytes("utf-8"));
            os.close();
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            ResultInfoNew result = gson.fromJson(new String(out.toByteArray(), "utf-8"), ResultInfoNew.class);
            return result != null && result.success;
        } catch (Exception e) {
            AppDataLogUtils.logDebug("GeneralEventHandler", "upload fail: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
