/*
 * Runs on the given looper and keeps upload events (UData) in a local database so that failed
 * uploads can be resent. Results arrive as WHAT_REALTIME_UPLOAD messages: arg1 of 1 marks a
 * realtime upload and any other value a resent stored event, while arg2 of 0 marks success. Failed
 * realtime events are stored, and stored events are handed to targetHandler one at a time, each
 * success triggering the next.
 */
package com.miraro.appdata;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miraro.appdata.bean.UData;

import java.util.HashMap;
import java.util.Map;

public class UploadDbHandler  extends Handler {

    public static final int WHAT_REALTIME_UPLOAD=1;
    public static final int WHAT_LOCAL_UPLOAD=2;
    public static final int WHAT_QUERY_LOCAL_DATA=3;



    /**
     * Serves only as a pending marker: scheduleSync posts it 60 s ahead and tests for it with
     * hasMessages, and no case handles its delivery.
     */
    public static final int WHAT_LOCAL_UPLOAD_SYNC=4;

    public Handler targetHandler;


    public UploadDbHandler(Looper looper){
        super(looper);
    }
    /**
     * Only the second handler is kept, as targetHandler.
     */
    public void setTargetHandler(Handler handler1,Handler handler2){
        this.targetHandler=handler2;
    }


    /**
     * Every database access in this handler holds this lock.
     */
    public Object dbLock=new Object();

    @Override
    public void handleMessage(Message message){
        switch (message.what){
            case WHAT_REALTIME_UPLOAD:
                int result=message.arg1;
                int delivery=message.arg2;
                UData uData=(UData)message.obj;
                if (result==1){
                    if (delivery==0){
                        AppDataLogUtils.logDebug("DBHandler","[SUCCESS]realtime upload success!");
                        scheduleSync();
                    }
                    else {
                        AppDataLogUtils.logDebug("DBHandler","[FAIL]realtime upload fail, save to db");
                        synchronized (dbLock){
                            AppDataDbProxy dbProxy=AppDataDbProxy.getInstance(AppContextHolder.context);
                            Context context=AppContextHolder.context;
                            // 递增本地事件序号，作为数据库中的键
                            long dbIndex;
                            // Locking DeviceSeqHelper.class makes the read-increment-write of the
                            // counter atomic; a saved value of 41 gives key 42, and a missing
                            // value starts at 1.
                            synchronized (DeviceSeqHelper.class){
                                SharedPreferences preferences=AppContextHolder.getIndexPreferences(context);
                                dbIndex=AppContextHolder.getSavedLong(preferences,"indexcount_db",0L)+1L;
                                AppContextHolder.saveLong(preferences,"indexcount_db",dbIndex);
                            }
                            // The event is stored as Gson JSON; deletion later passes JSON
                            // re-serialized from the resent UData, so both serializations must
                            // match.
                            dbProxy.insertEvent(String.valueOf(dbIndex),new Gson().toJson(uData));
                        }
                    }
                }
                else {
                    if (delivery==0){
                        AppDataLogUtils.logDebug("DBHandler","[SUCCESS]local upload success, delete this event from db");
                        String json=new Gson().toJson(uData);
                        synchronized (dbLock){
                            AppDataDbProxy.getInstance(AppContextHolder.context).deleteEvent(json);
                        }
                        // Clearing the marker first lets scheduleSync query the next stored event
                        // at once instead of waiting out the 60 s window.
                        removeMessages(WHAT_LOCAL_UPLOAD_SYNC);
                        scheduleSync();
                    }
                    else {
                        AppDataLogUtils.logDebug("DBHandler","[FAIL]local upload fail, break next local event and wait next trigger");
                        // Clearing the marker without querying stops the drain until the next
                        // WHAT_LOCAL_UPLOAD or realtime success.
                        removeMessages(WHAT_LOCAL_UPLOAD_SYNC);
                    }
                }
                break;
            case WHAT_LOCAL_UPLOAD:
                scheduleSync();
                break;
            case WHAT_QUERY_LOCAL_DATA:
                Map<String, String> localData = new HashMap<>();
                synchronized (dbLock){
                    localData=AppDataDbProxy.getInstance(AppContextHolder.context).queryEvents();
                }
                // Only the first key the map yields is sent, so each query resends one event.
                for (String key:localData.keySet()){
                    Message pushToLocalUpload=new Message();
                    pushToLocalUpload.what=WHAT_LOCAL_UPLOAD;
                    UData data=new Gson().fromJson(localData.get(key), UData.class);
                    pushToLocalUpload.obj= data;
                    targetHandler.sendMessage(pushToLocalUpload);
                    break;
                }
                // With no stored events the marker is removed, so the next scheduleSync queries
                // right away.
                if (localData.size()==0){
                    removeMessages(WHAT_LOCAL_UPLOAD_SYNC);
                }
                break;
        }

    }

    /**
     * While a marker is pending, each call is a no-op; otherwise it queries now and sets a 60 s
     * marker. For example, two realtime successes 10 s apart cause one query.
     */
    public final void scheduleSync(){
        if (!hasMessages(WHAT_LOCAL_UPLOAD_SYNC)){
            sendEmptyMessage(WHAT_QUERY_LOCAL_DATA);
            sendEmptyMessageDelayed(WHAT_LOCAL_UPLOAD_SYNC,60000L);
        }
    }
    }
