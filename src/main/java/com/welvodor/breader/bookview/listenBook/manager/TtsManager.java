/*
 * Reads book text aloud through a single shared speech synthesizer. initTts builds the engine,
 * setParam applies the chosen voice and stored speed, pitch, volume and stream, and
 * listenBookContent speaks one page's text. The listener tracks how far speech has got and, when a
 * page finishes, asks ListenBookManager for the next page. The fields isListening, beginPosition,
 * listenCurrentStr and the two tip strings are shared between the public controls and the
 * listener, and they decide what onCompleted does next. A sleep timer and a listening-permission
 * timer both pause playback when they run out. initTts and initListenManager must run before
 * clickListenBook, pageResumeListenBook or a speed or voice change, because those use mTts and
 * listenBookManager.
 */
package com.welvodor.breader.bookview.listenBook.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.welvodor.breader.bookview.listenBook.model.SpeakerInfo;
import com.welvodor.breader.bookview.listenBook.utils.TtsListenUtils;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RecordInfoEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.StringUtils;

/**
 * 语音合成管理类
 */
public class TtsManager {
    private SpeechSynthesizer mTts;
    private ListenBookPageCallback mListenBookPageCallback;
    private ListenWidgetCallback mListenWidgetCallback;
    private ListenNotificationCallback mListenNotificationCallback;
    public ListenBookManager listenBookManager;
    private boolean hasListened;
    private boolean isListening;
    private int beginPosition;
    private int endPosition;
    /**
     * Handler for the current thread's looper; onCompleted uses it to wait one second after a
     * spoken tip before page speech resumes.
     */
    private Handler mHandler = new Handler();
    private int listenPositionOffset;//因权限关闭听书暂停后再开启会从暂停位置开始播报，为保证语音进度在UI界面的正常返回
    private CountDownTimer mListenSetTimer;
    private CountDownTimer mPermissionTimer;
    public boolean hasListenPermission;
    private boolean hasTimeEndTip;
    public String listenOtherTipStr;
    private String permissionEndTip = "";//听书时长快用完时，不暂停听书时的提示语
    public String listenBookId;
    public String listenBookCover;
    public String listenCurrentStr;
    public BookInfo mInitBookInfo;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile TtsManager instance = null;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    private TtsManager() {
    }

    public void initTts(Context context) {
        // 初始化合成对象
        SpeechUtility util = SpeechUtility.getUtility();
        // Any existing SpeechUtility is destroyed first, so a repeated init rebuilds the utility
        // with the current app id and user id.
        if (util != null) {
            util.destroy();
        }
        // The utility settings are one comma-separated key=value string: the app id, the engine
        // mode and the server, plus auth_id when a user id is stored.
        StringBuffer param = new StringBuffer();
        param.append("appid=" + AppConfig.getIflytekAppId());
        param.append(",");
        param.append("engine_mode=msc");
        param.append(",server_url=http://bk.openspeech.cn/msp.do");
        String userId = PreferenceUtils.getPreferences("KEY_USER_ID", "");
        if (!TextUtils.isEmpty(userId)) {
            //授权为讯飞，需要添加userId
            param.append(",auth_id=" + userId);
        }
        SpeechUtility.createUtility(context, param.toString());
        // The synthesizer depends on the utility built above, so the two calls must stay in this
        // order.
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
    }

    /**
     * 按所选发音人设置合成参数
     */
    public void setParam(Context context, SpeakerInfo speaker) {
        if (speaker == null || mTts == null) {
            return;
        }
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if ("cloud".equals(speaker.engineType)) {
            mTts.setParameter("engine_type", "cloud");
            // 设置发音人
            mTts.setParameter("voice_name", speaker.name);
            mTts.setParameter("ent", speaker.ent);
        } else {//离线合成
            // Any engine type other than "cloud" is treated as offline, which needs a local
            // resource path built from the speaker name plus a voice id.
            mTts.setParameter("engine_type", "local");
            // 设置发音人资源路径
            mTts.setParameter("tts_res_path", TtsListenUtils.getResourcePath(context, speaker.name));
            mTts.setParameter("voice_lang", "1");
            mTts.setParameter("voice_id", speaker.speakerId);
            mTts.setParameter("ent", speaker.ent);
            mTts.setParameter("voice_name", speaker.name);
        }
        String userId = PreferenceUtils.getPreferences("KEY_USER_ID", "");
        if (!TextUtils.isEmpty(userId)) {
            //授权为讯飞，需要添加userId
            mTts.setParameter("auth_id", userId);
        }
        //设置合成语速
        mTts.setParameter("speed", TtsPreferences.getPreferences(TtsPreferences.SPEED_PREFERENCE, "50"));
        // 设置合成音调
        mTts.setParameter("pitch", TtsPreferences.getPreferences(TtsPreferences.PITCH_PREFERENCE, "50"));
        // 设置合成音量
        mTts.setParameter("volume", TtsPreferences.getPreferences(TtsPreferences.VOLUME_PREFERENCE, "50"));
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", TtsPreferences.getPreferences(TtsPreferences.STREAM_PREFERENCE, "3"));
    }

    //重新设置听书语速
    public void changeListenSpeed(String speed) {
        if (mTts != null) {
            // Speaking is stopped before the new speed is set, and the current text is then
            // restarted from the last reported position. No other parameter is changed.
            mTts.stopSpeaking();
            mTts.setParameter("speed", speed);
            continuteListenCurrentStr();
        }
    }

    //更换播报人
    public void changeSpeaker(Context context) {
        if (mTts != null) {
            SpeakerInfo selectSpeaker = TtsListenUtils.getSelectSpeaker();
            mTts.stopSpeaking();
            // setParam clears and rebuilds every parameter, so stored speed, pitch and volume are
            // applied again along with the new voice.
            setParam(context, selectSpeaker);
            continuteListenCurrentStr();
        }
    }

    //从上次播报到的位置继续合成当前文本
    private void continuteListenCurrentStr() {
        if (!listenBookManager.checkHasListenPermision()) {
            return;
        }
        String listenStr;
        String currentStr = listenCurrentStr;
        // beginPosition is the last start offset reported by onSpeakProgress. For a 200-character
        // page with beginPosition 80, speech restarts at substring(80), and listenPositionOffset
        // 80 turns a later reported position of 5 back into 85 on the full page.
        if (beginPosition > 0 && listenCurrentStr.length() > beginPosition) {
            listenPositionOffset = beginPosition;
            listenStr = listenCurrentStr.substring(beginPosition);
        } else {
            listenStr = listenCurrentStr;
        }
        listenBookContent(listenStr, "");
        // listenBookContent overwrites listenCurrentStr with the shortened text. Restoring the
        // full page keeps later resumes indexing the whole page, not a substring.
        listenCurrentStr = currentStr;
    }

    public void startListenSetTimer(String timeStr) {
        // The argument is in minutes. For example, "15" becomes 15 * 60 * 1000 = 900000 ms.
        long time = StringUtils.strToInt(timeStr) * 60 * 1000;
        if (mListenSetTimer != null) {
            mListenSetTimer.cancel();
            mListenSetTimer = null;
        }
        // Any earlier sleep timer is cancelled before this check, so a zero or negative time
        // simply turns the sleep timer off.
        if (time <= 0) {
            return;
        }
        mListenSetTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                pauseListenBook();
            }
        };
        mListenSetTimer.start();
    }

    //开启听书权限时长计时
    public void startPermissionTimer(long time) {
        if (mPermissionTimer != null) {
            mPermissionTimer.cancel();
            mPermissionTimer = null;
        }
        if (time <= 0) {
            return;
        }
        // Starting a positive timer grants permission and re-arms the one-time warning for this
        // period.
        hasListenPermission = true;
        hasTimeEndTip = false;
        mPermissionTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Ticks come every second, so the window between 118 and 120 seconds remaining
                // catches about one tick. For example, 119000 ms passes. hasTimeEndTip stops a
                // second warning, and the warning is spoken only while listening.
                if (isListening && millisUntilFinished > 118 * 1000 && millisUntilFinished < 2 * 60 * 1000 && !hasTimeEndTip) {
                    permissionEndTip = "听书时长即将用完，请注意时长使用";
                    hasTimeEndTip = true;
                    mTts.stopSpeaking();
                    // permissionEndTip is set before the tip is spoken. That makes onSpeakProgress
                    // ignore the tip's positions and makes onCompleted resume the interrupted page
                    // text.
                    listenOtherTipContent(permissionEndTip);
                }
            }

            @Override
            public void onFinish() {
                pauseListenBook();
                hasListenPermission = false;
                if (listenBookManager != null) {
                    // Permission has already been cleared here, so continuteListenCurrentStr will
                    // not restart speech after the dialog.
                    listenBookManager.showListenLimitTimeEndDialog();
                }
            }
        };
        mPermissionTimer.start();
    }

    public void cancelPermissionTimer() {
        if (mPermissionTimer != null) {
            mPermissionTimer.cancel();
            mPermissionTimer = null;
        }
    }

    public void initListenManager(String bookId, int chapterIndex, int position, ListenBookPageCallback callback) {
        mListenBookPageCallback = callback;
        // A new ListenBookManager is created on each call, replacing the previous book's manager.
        listenBookManager = new ListenBookManager(bookId, chapterIndex, position, mListenBookPageCallback);
    }

    public boolean isListening() {
        return isListening;
    }

    public void listenBookContent(String listenStr, String nextText) {
        if (mTts == null || TextUtils.isEmpty(listenStr)) {
            return;
        }
        // listenCurrentStr records the exact text handed to the synthesizer, because progress
        // offsets are relative to it.
        isListening = true;
        listenCurrentStr = listenStr;
        mTts.setParameter("next_text", nextText);
        mTts.startSpeaking(listenStr, mTtsListener);
        listenStatusCallback();
    }

    public void listenOtherTipContent(String listenStr) {
        if (mTts == null || TextUtils.isEmpty(listenStr)) {
            return;
        }
        isListening = true;
        // Unlike listenBookContent, this leaves listenCurrentStr untouched, so the page text
        // survives the tip.
        mTts.startSpeaking(listenStr, mTtsListener);
        listenStatusCallback();
    }

    public void setListenBookPageCallback(ListenBookPageCallback listenBookPageCallback) {
        mListenBookPageCallback = listenBookPageCallback;
        if (listenBookManager != null) {
            listenBookManager.setListenBookPageCallback(listenBookPageCallback);
        }
    }

    public void setListenEndAtThisChapter(boolean listenEnd) {
        if (listenBookManager != null) {
            listenBookManager.listenPauseAtChapterEnd = listenEnd;
        }
    }

    public void clickListenBook() {
        // When the synthesizer reports it is not speaking, a click starts the next page. Otherwise
        // isListening decides between pause and resume.
        if (mTts != null && !mTts.isSpeaking()) {
            listenBookManager.listenNextPage();
        } else {
            //暂停 继续
            if (isListening) {
                pauseListenBook();
            } else {
                resumeListenBook();
            }
        }
    }

    //重新听书
    public void pageResumeListenBook() {
        if (mTts != null && !mTts.isSpeaking()) {
            listenBookManager.listenNextPage();
        } else {
            if (!isListening) {
                resumeListenBook();
            }
        }
    }

    public void pauseListenBook() {
        if (mTts != null) {
            isListening = false;
            // The pause is saved to the listening history before the status callbacks fire.
            mTts.pauseSpeaking();
            //记录听书历史
            saveListenRecord();
            listenStatusCallback();
        }
    }

    public void resumeListenBook() {
        if (mTts != null) {
            isListening = true;
            mTts.resumeSpeaking();
            listenStatusCallback();
        }
    }

    public void stopListenBook() {
        if (mTts != null) {
            isListening = false;
            mTts.stopSpeaking();
            //记录听书历史
            saveListenRecord();
            listenStatusCallback();
        }
    }

    public boolean isCanListen() {
        // True only once a synthesizer exists and speech has actually begun or completed cleanly
        // since the last destroy.
        if (mTts != null && hasListened) {
            return true;
        } else {
            return false;
        }
    }

    public void destoryListenBook() {
        if (mTts != null) {
            isListening = false;
            // Speech is stopped and the record saved before the synthesizer is destroyed. Setting
            // mTts to null turns every later control into a no-op until initTts runs again.
            mTts.stopSpeaking();
            saveListenRecord();
            mTts.destroy();
            mTts = null;
        }
        hasListened = false;
        // Both timers are cancelled so neither can pause playback or show the limit dialog after
        // teardown.
        if (mListenSetTimer != null) {
            mListenSetTimer.cancel();
            mListenSetTimer = null;
        }
        if (mPermissionTimer != null) {
            mPermissionTimer.cancel();
            mPermissionTimer = null;
        }
        if (listenBookManager != null && listenBookManager.mListenAndReadCallback != null) {
            listenBookManager.mListenAndReadCallback.closeListen();
        }
        if (mListenNotificationCallback != null) {
            mListenNotificationCallback.closeListen();
            mListenNotificationCallback.releaseListen();
        }
    }

    public void saveListenRecord() {
        if (listenBookManager != null) {
            listenBookManager.saveListenRecord();
        }
    }

    public void addListenHistoryToServer() {
        if (listenBookManager != null) {
            listenBookManager.addListenHistoryToServer();
        }
    }

    public void setmListenWidgetCallback(ListenWidgetCallback mListenWidgetCallback) {
        this.mListenWidgetCallback = mListenWidgetCallback;
    }

    public void setmListenNotificationCallback(ListenNotificationCallback mListenNotificationCallback) {
        this.mListenNotificationCallback = mListenNotificationCallback;
    }

    private void listenStatusCallback() {
        // Every status change is sent, with the same isListening value, to each registered
        // listener (page, widget and notification).
        if (mListenBookPageCallback != null) {
            mListenBookPageCallback.listenStatusChange(isListening);
        }
        if (mListenWidgetCallback != null) {
            mListenWidgetCallback.listenStatusChange(isListening);
        }
        if (mListenNotificationCallback != null) {
            mListenNotificationCallback.listenStatusChange(isListening);
        }
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            hasListened = true;
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            //没有弹出提示时才计算进度
            if (!TextUtils.isEmpty(listenOtherTipStr) || !TextUtils.isEmpty(permissionEndTip)) {
                return;
            }
            // A progress update is forwarded only when the end position changes, so repeated
            // reports for the same span do not redraw the highlight.
            if (endPosition != endPos) {
                if (listenBookManager != null && listenBookManager.getmListenAndReadCallback() != null) {
                    if (listenPositionOffset > 0) {
                        // Positions are shifted back onto the full page when speech restarted
                        // partway through it.
                        beginPos += listenPositionOffset;
                        endPos += listenPositionOffset;
                    }
                    listenBookManager.getmListenAndReadCallback().listenProgressUpdate(beginPos, endPos);
                }
            }
            beginPosition = beginPos;
            endPosition = endPos;
        }

        @Override
        public void onCompleted(SpeechError error) {

            // The offset is reset on every completion because the next text handed to the
            // synthesizer starts from its own beginning.
            listenPositionOffset = 0;
            if (error == null) {
                hasListened = true;
                if (!TextUtils.isEmpty(listenOtherTipStr)) {
                    //提示语播报完，继续播报之前播放的内容
                    listenOtherTipStr = "";
                    // After a general tip, the current page is spoken again from the start after a
                    // one-second pause.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listenBookManager.listenCurrentPage();
                        }
                    }, 1000);
                } else if (!TextUtils.isEmpty(permissionEndTip)) {
                    //提示语播报完，继续播报之前播放的内容
                    permissionEndTip = "";
                    // After the time warning, the page resumes from the last tracked position
                    // after one second. continuteListenCurrentStr returns early if permission has
                    // run out by then.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            continuteListenCurrentStr();
                        }
                    }, 1000);

                } else {
                    // A normal completion moves on to the next page, which keeps continuous
                    // reading going.
                    listenBookManager.listenNextPage();
                }
            } else if (error != null) {
                String errorMsg = error.getErrorCode() + "_" + error.getErrorDescription();
                Toast.makeText(AppContextHolder.globalContext, errorMsg, Toast.LENGTH_LONG).show();
                EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_IFLYTEK_ERROR", "errorMessage", errorMsg);
                RecordInfoEvent.trackListenBookServerErrorEvent(errorMsg);
                // On a synthesis error the code shows the error code and description, reports them
                // to both analytics events, then pauses and saves the record.
                isListening = false;
                pauseListenBook();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
}
