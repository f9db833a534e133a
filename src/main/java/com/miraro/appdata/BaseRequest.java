/*
 * Runs one HTTP request on behalf of a subclass. A start method stores the URL, parameters and
 * request kind in fields, then signs or encrypts the parameters. It may show a cancellable
 * progress dialog and hands the instance to RequestAsyncTask on a shared 30-thread pool; the sync
 * variants call requestTask on the calling thread instead. Responses may be RSA-decrypted, are
 * parsed as JSON with code, msg and data fields, and pass through finishTask or failedTask to the
 * abstract hooks. Because url, params, requestType and the response fields live on the instance,
 * starting another request overwrites the previous setup. The AES key and RSA public key are
 * static and shared by every request.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the parser and the result hooks; onHandleCode runs before the default success
 * or toast handling, and returning true from it stops that handling.
 */
public abstract class BaseRequest {
	/**
	 * Selects how encrypt() treats parameters: NONE sends them unchanged, NORMAL adds time and an
	 * MD5 sign, and ADVANCED replaces them with an RSA-encrypted string plus a sign.
	 */
	public static final int ENCRYPT_TYPE_NONE = -1;
    public static final int ENCRYPT_TYPE_NORMAL = 0;
    public static final int ENCRYPT_TYPE_ADVANCED = 1;
    /**
     * When encryption is on, finishTask sends a response with this code to onPublicKeyInvalid and
     * skips all other handling.
     */
    protected static final int CODE_INVALID_PUBLIC_KEY = 301;
    /**
     * Only this code reaches onRequestSuccess when onHandleCode declines; any other code shows
     * responseMessage as a toast.
     */
    protected static final int keyCodeSuccess = 100;
	protected static final int keyCodeTokenExpire = 701;

	/**
	 * Shared by all instances, so at most 30 asynchronous requests run at once and any further
	 * ones queue.
	 */
	private static final ExecutorService REQUEST_EXECUTOR = Executors.newFixedThreadPool(30);
    /**
     * Secret prefix mixed into every MD5 sign; if setAESKey was never called, string concatenation
     * puts the text "null" in its place.
     */
    private static String sAESKey;

	/**
	 * JSON field names read by onParserTask; subclasses may reassign them for endpoints that use a
	 * different envelope.
	 */
	protected String keyCode = "code";
	protected String keyMessage = "msg";
	protected String keyData = "data";

	private HttpRemoteRequester remoteRequester = new HttpRemoteRequester();
	private OkHttpRequester okhttpRequest = new OkHttpRequester();

	/**
	 * Held weakly so a pending request does not keep a finished Activity alive; getActivity
	 * returns null once the Activity is collected.
	 */
	private WeakReference<Activity> activity = null;
	public CustomProgressDialog pd = null;
	protected String dialogMessage = null;
	protected boolean isCancelDialog = true;
	protected boolean isShowDialog = true;

	protected RequestCallback listener;

	/**
	 * Set by requestTask from the last HttpTextResponse and read by decryptResponseByPublicKey
	 * when the body is parsed.
	 */
	private Map<String, List<String>> mResponseHeaders;
	/**
	 * Single-valued header map checked by okHttpDecryptResponseByPublicKey.
	 */
	public Map<String, String> mOkhttpResponseHeaders = new HashMap<>();
	private Map<String, String> headers;



	private Map<String, File> files;
	private Map<String, byte[]> fileByteArrays;
	private String logContent;

	/**
	 * Request kinds chosen by the onStart methods and dispatched by requestTask; okhttpRequestTask
	 * handles only GET and POST.
	 */
	private final int requestGet = 0;
	private final int requestPost = 1;
	private final int requestPostFile = 2;
	private final int requestGetFile = 3;
	private final int requestPostFileByteArray = 4;
	private final int requestPostLog = 5;

	/**
	 * Set to true by cancleRequest.
	 */
	boolean cancel = false;


	/**
	 * Headers are captured once here; retryRequest fetches them again so a retry picks up changed
	 * values.
	 */
	public BaseRequest(Activity activity, RequestCallback listener) {
		this.activity = new WeakReference<>(activity);
		this.listener = listener;
		this.headers = getHeaders();
	}

	protected static void setAESKey(String sAESKey) {
		BaseRequest.sAESKey = sAESKey;
	}

	protected static void setRsaPublicKeyString(String publicKey) {
		RsaCrypto.setPublicKey(publicKey);
	}

	public abstract void onRequestSuccess(Object object);

	public abstract boolean onRequestFailed(String responseMessage);

	public abstract void onRequestCancel();

	public abstract boolean onHandleCode(int code, String responseMessage, Object object);

	public abstract Object onParserData(JSONObject jsonObject) throws Exception;


	/**
	 * Every start method keeps the same order: set requestType and the fields the dispatcher
	 * reads, then start, because starting signs params in place before sending.
	 */
	protected final void onStartTaskPost(String requestUrl, Map<String, String> params, String dialogMessage) {
		requestType = requestPost;
		this.url = requestUrl;
		this.params = params;
		this.dialogMessage = dialogMessage;
		startAsyncTask();
	}

	/**
	 * Blocks the calling thread. It returns the parsed object, or null if encryption setup fails,
	 * the request throws or parsing throws.
	 */
	protected final Object onStartTaskPostBySync(String requestUrl, Map<String,
			String> params) {
		requestType = requestPost;
		this.url = requestUrl;
		this.params = params;
		return startTaskBySync();
	}

	protected final void onStartTaskGet(String requestUrl, Map<String, String> params,
			String dialogMessage) {
		requestType = requestGet;
		this.url = requestUrl;
		this.params = params;
		this.dialogMessage = dialogMessage;
		startAsyncTask();
	}

	protected final void onStartTaskPostFile(String requestUrl, Map<String, String> params,
			Map<String, File> files, String dialogMessage) {
		requestType = requestPostFile;
		this.url = requestUrl;
		this.params = params;
		this.files = files;
		this.dialogMessage = dialogMessage;
		startAsyncTask();
	}

	protected final void onStartTaskPostFileByteArray(String requestUrl,
			Map<String, String> params, Map<String, byte[]> fileByteArrays, String dialogMessage) {
		requestType = requestPostFileByteArray;
		this.url = requestUrl;
		this.params = params;
		this.fileByteArrays = fileByteArrays;
		this.dialogMessage = dialogMessage;
		startAsyncTask();
	}

	/**
	 * Returns true when the sync call produced a non-null result; logContent is sent as given,
	 * since encrypt() only changes params.
	 */
	protected final boolean onStartTaskPostLogBySync(String requestUrl, String logContent) {
		requestType = requestPostLog;
		this.url = requestUrl;
		this.logContent = logContent;
		Object result = startTaskBySync();
		return result != null;
	}

	/**
	 * Sets isDownlaodRequest, which startTaskBySync checks so it does not parse a download result
	 * as JSON.
	 */
	protected final void onStartAsyncTaskGetFile(String requestUrl, String filePath,
			String dialogMessage, AdDownloadCallback downloadListener) {
		isDownlaodRequest = true;
		requestType = requestGetFile;
		this.url = requestUrl;
		this.filePath = filePath;
		this.dialogMessage = dialogMessage;
		this.downloadListener = downloadListener;
		startAsyncTask();
	}

	/**
	 * Runs on the calling thread with no encryption or dialog. The listener's fail hook gets the
	 * exception message first, then the same exception is rethrown, so the caller sees both.
	 */
	public final boolean onStartSyncTaskGetFile(String requestUrl, String filePath,
			AdDownloadCallback downloadListener) throws NetworkException, SdcardException {
		try {
			remoteRequester.doDownloadFile(requestUrl, filePath, currentLength,
					targetLength, downloadListener, headers);
			return true;
		} catch (Exception e) {
			if (downloadListener != null) {
				downloadListener.fail(e.getMessage());
			}
			throw e;
		}
	}

    /**
     * Same pattern: onListener.fail is called with the message, then the original exception is
     * rethrown.
     */
    public final boolean onStartDownloadChapterFile(String requestUrl, String filePath, ChapterDownloadListener onListener)
            throws NetworkException, SdcardException {
        try {
            remoteRequester.downloadBookChapterFile(requestUrl, filePath, headers, onListener);
            return true;
        } catch (Exception e) {
            if (null != onListener) {
                onListener.fail(e.getMessage());
            }

            throw e;
        }
    }

    /**
     * Stores the listener in mStaticConfigDownloadListener before starting the download.
     */
    public void onStartDownloadAppStaticFile(final String requestUrl, final String filePath,
                                             DownloadCallback onListener) {
        try {
            this.mStaticConfigDownloadListener = onListener;
            remoteRequester.downloadAppStaticFile(requestUrl, filePath, onListener);
        } catch (Exception e) {
        }
    }




	/**
	 * Marks the request cancelled, stops the remote requester, then calls onRequestCancel on the
	 * calling thread.
	 */
	public final void cancleRequest() {
		cancel = true;
		remoteRequester.cancel();
		cancelTask();
	}

	/**
	 * Restores the parameters saved before signing, so startAsyncTask makes a new time and sign
	 * instead of signing an already signed or encrypted map.
	 */
	protected void retryRequest() {
		headers = getHeaders();
		restoreParams();
		startAsyncTask();
	}

	/**
	 * Copies params before encryption adds time and sign or replaces them; one map is reused and
	 * cleared first, so only the latest snapshot is kept.
	 */
	private void backUpParams() {
		if (originalParams == null) {
			originalParams = new HashMap<>();
		}
		originalParams.clear();
		for (String key : params.keySet()) {
			originalParams.put(key, params.get(key));
		}
	}

	/**
	 * Does nothing if no snapshot was taken, as with encryption disabled, leaving params
	 * unchanged.
	 */
	private void restoreParams() {
		if (originalParams != null) {
			params.clear();
			for (String key : originalParams.keySet()) {
				params.put(key, originalParams.get(key));
			}
		}
	}

	protected Map<String, String> getHeaders() {
		return HeaderProvider.getHeaders();
	}

	private int mEncryptType = ENCRYPT_TYPE_NORMAL;
	private Map<String, String> originalParams;

	protected Map<String, List<String>> getResponseHeaders() {
		return mResponseHeaders;
	}

	protected String decryptByPublicKey(String encryptStr) throws Exception {
		return RsaCrypto.decrypt(encryptStr);
	}

	/**
	 * True only in ADVANCED mode with a Data-Encryption response header whose first value is "ae";
	 * onParserTask then RSA-decrypts the body before parsing it.
	 */
	protected boolean decryptResponseByPublicKey() {
		if (mEncryptType == ENCRYPT_TYPE_ADVANCED) {
			Map<String, List<String>> responseHeaders = mResponseHeaders;
			if (responseHeaders != null) {
				List<String> encryptType = responseHeaders.get("Data-Encryption");
				if (encryptType != null && !encryptType.isEmpty()
						&& "ae".equals(encryptType.get(0))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same test as decryptResponseByPublicKey, but on the single-valued OkHttp header map.
	 */
	protected boolean okHttpDecryptResponseByPublicKey() {
		if (mEncryptType == ENCRYPT_TYPE_ADVANCED) {
			Map<String, String> responseHeaders = mOkhttpResponseHeaders;
			if (responseHeaders != null) {
				String encryptType = responseHeaders.get("Data-Encryption");
				if (encryptType != null && "ae".equals(encryptType)) {
					return true;
				}
			}
		}
		return false;
	}

	protected void disableEncrypt() {
		mEncryptType = ENCRYPT_TYPE_NONE;
	}

	protected void requestAdvancedEncrypt() {
		mEncryptType = ENCRYPT_TYPE_ADVANCED;
	}

	/**
	 * Empty by default; subclasses override it to react when the public key is empty or the server
	 * returns CODE_INVALID_PUBLIC_KEY.
	 */
	protected void onPublicKeyInvalid() {
	}

	/**
	 * The invalid-key check wins over onHandleCode, and a toast appears only if onHandleCode
	 * returns false and the code is not keyCodeSuccess. For example, code 701 with onHandleCode
	 * returning false shows responseMessage as a toast.
	 */
	public void finishTask(Object object) throws Exception {
        if (mEncryptType != ENCRYPT_TYPE_NONE && responseCode == CODE_INVALID_PUBLIC_KEY) {
            onPublicKeyInvalid();
            return;
        }

        if (onHandleCode(responseCode, responseMessage, object)) {
            return;
        }


        if (responseCode == keyCodeSuccess) {
            onRequestSuccess(object);
        } else {
            AppCommonUtils.showToast(responseMessage, false);
        }
	}

	/**
	 * Maps the exception to a user message and offers it to onRequestFailed, showing a toast only
	 * when that returns false.
	 */
	public void failedTask(Exception e) {
		String finalMessage = "";
		if (e instanceof NetworkException) {
			NetworkException networkException = (NetworkException) e;
			switch (networkException.getErrorCode()) {
				// Error code 2 ends here, with no onRequestFailed call and no toast.
				case 2:
					return;
				case 3:
					finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_timeout);
					break;
				case 4:
					finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_network)
							+ "(" + e.getMessage() + ")";
					break;
				case 1:
					finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_no_network);
					break;
				case 6:
					finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_unknowhost);
					break;
				case 5:
					if (!TextUtils.isEmpty(e.getMessage())) {
						finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_unknownetwork)
								+ "\n" + "(" + e.getMessage() + ")";
					} else {
						finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_unknownetwork);
					}
					break;
				// Unlisted codes keep the empty message, which is still passed to onRequestFailed.
				default:
					break;
			}
		} else if (e instanceof SdcardException) {
			SdcardException exception = (SdcardException) e;
			if (exception.getErrorCode() == 1) {
				finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_write_sdcard);
			} else if (exception.getErrorCode() == 3) {
				finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_sdcard_full);
			} else {
				finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_sdcard_other);
			}
		} else if (e instanceof JSONException) {
			finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_parser);
		} else {
			finalMessage = AppCommonUtils.getString(com.melrevia.common.R.string.error_unknown);
			e.printStackTrace();
		}
		boolean isHandled = onRequestFailed(finalMessage);
		if (!isHandled) {
			AppCommonUtils.showToast(finalMessage, true);
		}
	}


	/**
	 * Sets responseCode and responseMessage before calling onParserData, so finishTask can read
	 * them afterwards; optInt yields 0 when code is missing. A present, non-null data must be a
	 * JSON object or getJSONObject throws JSONException. When data is absent or null, the whole
	 * envelope goes to onParserData.
	 */
	public Object onParserTask(String responseStr) throws Exception {
		String decrypt = responseStr;
		if (decryptResponseByPublicKey()) {
			decrypt = RsaCrypto.decrypt(responseStr);
		}
		JSONObject response = new JSONObject(decrypt);
		responseCode = response.optInt(keyCode);
		responseMessage = response.optString(keyMessage);
		if (!response.isNull(keyData)) {
			return onParserData(response.getJSONObject(keyData));
		}
		return onParserData(response);
	}

	public boolean isDownlaodRequest = false;

	protected int responseCode = -1;

	protected String responseMessage = "";

	private String url = "";

	private Map<String, String> params = new HashMap<String, String>(8);
	private String filePath = "";

	private long currentLength = 0L;
	private long targetLength = 0L;
	protected AdDownloadCallback downloadListener;
	protected DownloadCallback mStaticConfigDownloadListener;

	private int requestType = requestPost;

	private void cancelTask() {
		onRequestCancel();
	}

	/**
	 * Returns false only in ADVANCED mode with an empty public key, after calling
	 * onPublicKeyInvalid; callers then stop without sending.
	 */
	private boolean encrypt() {
		if (mEncryptType == ENCRYPT_TYPE_NONE) {
			return true;
		} else if (mEncryptType == ENCRYPT_TYPE_ADVANCED) {
			if (TextUtils.isEmpty(RsaCrypto.getPublicKey())) {
				onPublicKeyInvalid();
				return false;
			} else {
				highLevelEncrypt();
				return true;
			}
		} else {
			normalEncrypt();
			return true;
		}
	}

	/**
	 * Example: params {b=2, a=1} at time T give sorted pairs a=1, b=2, time=T, joined as
	 * "a=1&b=2&time=T". That string is RSA-encrypted, and sign is the MD5 of the AES key, "&" and
	 * the same string. The map is then cleared, so only encrypted_param and sign are sent.
	 */
	private void highLevelEncrypt() {
		backUpParams();
		String time = String.valueOf(System.currentTimeMillis());
		List<String> keys = new ArrayList<>();
		if (params != null) {
			params.put("time", time);
			Set<Map.Entry<String, String>> entries = params.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				keys.add(entry.getKey() + "=" + entry.getValue());
			}
		}
		// Sorting whole "key=value" strings gives a fixed order that does not depend on HashMap
		// iteration order.
		Collections.sort(keys);

		StringBuilder desParamStr = new StringBuilder();
		boolean first = true;
		for (String key : keys) {
			if (!first) {
				desParamStr.append("&");
			}
			first = false;
			desParamStr.append(key);
		}

		String finalParamStr = desParamStr.toString();
		String encrypted_param = "";
		// If encryption throws, the stack trace is printed and encrypted_param is sent as an empty
		// string.
		try {
			encrypted_param = RsaCrypto.encrypt(finalParamStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String tail = sAESKey + "&" + finalParamStr;
		String sign = AppCommonUtils.getMD5Str(tail);


		params.clear();
		params.put("encrypted_param", encrypted_param);
		params.put("sign", sign);
	}

	/**
	 * Hashes the same string as highLevelEncrypt: the AES key, then "&key=value" for each sorted
	 * pair. It keeps the original params plus time and adds sign beside them.
	 */
	private void normalEncrypt() {
		backUpParams();
		String time = String.valueOf(System.currentTimeMillis());
		List<String> keys = new ArrayList<>();
		if(params!=null){
			params.put("time", time);
			Set<Map.Entry<String, String>> entries = params.entrySet();
			for (Map.Entry<String, String> entry : entries) {
				keys.add(entry.getKey() + "=" + entry.getValue());
			}
		}
		Collections.sort(keys);

		StringBuilder tail = new StringBuilder();
		tail.append(sAESKey);
		for (String key : keys) {
			tail.append("&");
			tail.append(key);
		}

		String sign = AppCommonUtils.getMD5Str(tail.toString());

		params.put("sign", sign);
	}

	/**
	 * Only GET and POST are handled; any other request type matches no case and sends nothing.
	 */
	private void okhttpRequestTask() throws Exception {
		switch (requestType) {
			case requestGet:
				okhttpRequest.getRequestNetWork(BaseRequest.this, url, params, headers);
				break;
			case requestPost:
				okhttpRequest.postRequestNetWork(BaseRequest.this, url, params, headers);
				break;
		}
	}

	final Object requestTask() throws Exception {
		Object object = null;
		switch (requestType) {
		case requestGet:
			object = remoteRequester.doGet(url, params, headers);
			break;
		case requestPost:
			object = remoteRequester.doPost(url, params, headers);
			break;
		case requestPostFile:
			object = remoteRequester.doPostFile(url, params, files, headers);
			break;
		case requestGetFile:
			object = remoteRequester.doDownloadFile(url, filePath, currentLength, targetLength,
					downloadListener, headers);
			break;
		case requestPostFileByteArray:
			object = remoteRequester.doPostFileByteArray(url, params, fileByteArrays, headers);
			break;
		case requestPostLog:
			object = remoteRequester.doPostLog(url, logContent, headers);
			break;
		}
		// Text responses are unwrapped so callers get the body string, and their headers are kept
		// for the decryption check in onParserTask.
		if (object instanceof HttpTextResponse){
		    HttpTextResponse httpResponse = (HttpTextResponse) object;
			object = httpResponse.getBody();
			mResponseHeaders = httpResponse.getHeaders();
		}
		return object;
	}

	/**
	 * Encryption runs before any UI work, so an empty public key stops the request before a dialog
	 * is shown.
	 */
	private void startAsyncTask() {
		if (!encrypt()) {
            return;
        }


        Activity activity = getActivity();
        // The dialog is shown only while the Activity is alive and a non-empty message was given;
        // otherwise pd is cleared and isShowDialog is false.
        if (activity != null && dialogMessage != null && dialogMessage.length() > 0) {
            isShowDialog = true;
            // A dialog still showing from an earlier request of this instance is dismissed before
            // it is replaced.
            if(pd != null && pd.isShowing()){
                pd.dismiss();
                pd = null;
            }
            pd = new CustomProgressDialog(activity, dialogMessage, isCancelDialog,
                    new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // Both the dialog button and the dialog's cancel listener lead to
                            // cancleRequest.
                            cancleRequest();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancleRequest();
                }
            });
        } else {
            isShowDialog = false;
            pd = null;
        }

        new RequestAsyncTask(BaseRequest.this).executeOnExecutor(REQUEST_EXECUTOR);

	}

    /**
     * Same setup as startAsyncTask, but it sends through OkHttpRequester on the calling thread;
     * exceptions are printed instead of going to failedTask.
     */
    private void startOkhttpTask() {
        if (!encrypt()) {
            return;
        }


        Activity activity = getActivity();
        if (activity != null && dialogMessage != null && dialogMessage.length() > 0) {
            isShowDialog = true;
            if(pd != null && pd.isShowing()){
                pd.dismiss();
                pd = null;
            }
            pd = new CustomProgressDialog(activity, dialogMessage, isCancelDialog,
                    new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            cancleRequest();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancleRequest();
                }
            });
        } else {
            isShowDialog = false;
            pd = null;
        }
        try {
            okhttpRequestTask();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


	/**
	 * Catches Throwable and turns every failure into null, including a ClassCastException if a
	 * non-download request returns something other than a String.
	 */
	private Object startTaskBySync(){
		if (!encrypt()) {
			return null;
		}
		Object returnResult = null;
		try {
			returnResult = requestTask();
			// Download results are returned as the requester gave them, without parsing.
			if (!isDownlaodRequest && returnResult != null) {
				returnResult = onParserTask((String) returnResult);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			returnResult = null;
		}
		return returnResult;
	}
	
	/**
	 * Null when no Activity was given or it has been garbage-collected.
	 */
	protected Activity getActivity() {
		if (activity != null && activity.get() != null) {
			return activity.get();
		}
		return null;
	}

}
