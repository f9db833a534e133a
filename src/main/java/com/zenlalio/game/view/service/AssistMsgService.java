/*
 * Checks and reports a signed-in user's online time against a daily allowance. Each start that
 * carries an appId reads the stored user id, token and time figures from GameSPUtils. If the
 * allowance is already used up, it shows the forced-offline prompt. Otherwise it reports online
 * and adds the time since the previous report to the stored total. The flags and the last report
 * time are static, so callers can switch reporting on before starting the service, and the time
 * survives across service instances in one process.
 */
package com.zenlalio.game.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.game.utils.GameSPUtils;
import com.zenlalio.game.utils.OnlineReportUtils;
import com.zenlalio.game.view.prompt.GamePromptDialogActivity;

public class AssistMsgService extends Service {

	// 是否停止获取消息  true:不获取  false:获取
	public static boolean stopGetMsg = true;
	// 是否上传防沉迷数据
	public static boolean uploadData  = false;
	// 最新上报时间
	public static long lastUploadTime;

	/**
	 * Set to the clock at each report that goes out, then copied into lastUploadTime.
	 */
	public long currentTime = 0;
	
	/**
	 * -1 means there is no daily limit. Both figures are reloaded from preferences on every start.
	 */
	private long canLoggedTime = -1; 	// 该身份证可每天登录总时长（单位ms）
	private long loggedTime = 0;		// 该身份证当天已登录时长（单位ms）

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		LogUtils.info("AssistMsgService", "onCreate call..");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.info("AssistMsgService", "onStartCommand call..");
		// The default onStartCommand forwards to onStart, which does all the work, and returns a
		// sticky mode. A restart after the process is killed can therefore deliver a null intent.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.info("AssistMsgService", "onStart call..");

		// A sticky restart carries no appId, so there is nothing to do.
		if (intent == null) {
			LogUtils.info("AssistMsgService", "intent is null");
			return;
		}

		String appId = intent.getStringExtra("appId");
		LogUtils.info("AssistMsgService", "onStart appId:" + appId);

		if (TextUtils.isEmpty(appId)) {
			return;
		}

		startGetAssistMessage(appId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.info("AssistMsgService", "onDestroy");
	}

	// 获取协助消息并上传防沉迷数据，已达时长上限时提示下线
	private void startGetAssistMessage(String appID) {

		// Without a stored user id, nothing is fetched or reported.
		String uID = GameSPUtils.getInstance().getString(GameSPUtils.KEY_COOL_ID);
		if (TextUtils.isEmpty(uID)) {
			LogUtils.info("AssistMsgService", "[startGetAssistMessage] error :coolID is null,Do not get the message");
			return;
		} else {
			LogUtils.info("AssistMsgService", "[startGetAssistMessage] appId："+appID+"  uId："+uID);
		}

		LogUtils.info("AssistMsgService", "[startGetAssistMessage] if stop get msg：" + stopGetMsg + " if upload data:" + uploadData);
		// 获取协助消息数据
		if (!stopGetMsg) {
			getAssistMessage("AssistMsgService", appID);
		}

		// 上传防沉迷数据
		if (uploadData) {
			
			canLoggedTime = GameSPUtils.getInstance().getLong(GameSPUtils.KEY_THISDAIMA_LOGIN_SUM_TIME,-1);
			loggedTime = GameSPUtils.getInstance().getLong(GameSPUtils.KEY_THISDAIMA_LOGIN_USED_TIME,0);
			String userLoginId = GameSPUtils.getInstance().getString(GameSPUtils.KEY_USERLOGINID_TKT,"");
			
			LogUtils.info("AssistMsgService", "[startGetAssistMessage] [mCanLoggedTime:"+canLoggedTime+"][mLoggedTime:"+loggedTime+"]");
			
			// The check uses the total from before this interval is added, so crossing the limit
			// shows up on the following start. Example: allowance 3,600,000 and used 3,600,000
			// shows the prompt and reports nothing. An allowance of -1, or a used time of 0, never
			// stops the report.
			if(canLoggedTime != -1 && loggedTime != 0 && (loggedTime >= canLoggedTime)) {	
				showForcedOfflineDialog();
				return;
			} 
			
			uploadIndulgeData(uID, appID, userLoginId);
		}
	}
	
	private void showForcedOfflineDialog() {
		LogUtils.info("AssistMsgService", "showForcedOfflineDialog: ");
		
		int userIdID = ResIdGetter.getInstance().getStringId("cp_game_indulge_forced_out_default_msg");
		String defaultTip = getResources().getString(userIdID);
		String message = GameSPUtils.getInstance().getString(GameSPUtils.KEY_USER_ONLINE_TIMI_OUT, defaultTip);
		
		int titleID = ResIdGetter.getInstance().getStringId("cp_game_indulge_prompt_default_title");
		String title = getResources().getString(titleID);
		GamePromptDialogActivity.actionStart(this, title, message);
	}

	private void getAssistMessage(String params, String appId) {
		LogUtils.info("AssistMsgService", "getAssitMessage call..");
	}

	private void uploadIndulgeData(String coolId, String appID, String tkt) {
		LogUtils.info("AssistMsgService", "[uploadIndulgeData] call..");
		
		// Returning here leaves lastUploadTime unchanged, so the next report that goes out counts
		// the whole gap since the last one.
		if (TextUtils.isEmpty(tkt)) {
			LogUtils.info("AssistMsgService", "[uploadIndulgeData] userLoginId is null or tkt is null");
			return;
		}
		OnlineReportUtils.getInstance().uploadOnlineData(coolId, appID, tkt);
		
		currentTime = System.currentTimeMillis();
		
		// The first report in a process only sets the starting point. Example: last report at
		// 1,000,000 and now 1,060,000 adds 60,000 ms, so 300,000 becomes 360,000 and is saved.
		if (0 != lastUploadTime) {
			long time = currentTime-lastUploadTime;
			LogUtils.info("AssistMsgService", "[uploadIndulgeData] time:"+time+"  mLoggedTime:"+loggedTime);
			
			loggedTime += time;
			LogUtils.info("AssistMsgService", "[uploadIndulgeData] mLoggedTime:"+loggedTime);
			
			// 保存已登录时长
			GameSPUtils.getInstance().putLong(GameSPUtils.KEY_THISDAIMA_LOGIN_USED_TIME, loggedTime);
		}

		lastUploadTime = currentTime;
	}
}
