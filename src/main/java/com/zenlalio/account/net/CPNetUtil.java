/*
 * Wraps the OkGo HTTP library so account code can send GET requests, JSON POST requests, file
 * downloads and multipart uploads, and get results back through small listener interfaces. Each
 * request method first checks its listener and then network availability through NetworkParser. It
 * then runs the one-time OkGo setup if needed, runs the call on the RxJava io scheduler and
 * delivers the outcome on the Android main thread. String responses go through one of two shared
 * handlers, which check the HTTP status, the body and the JSON success flag before choosing
 * success or an error code. When a caller supplies a positive start time and a request id, the id
 * is appended to the URL and every failure is also reported as an API ability fail event;
 * successes are never reported.
 */
package com.zenlalio.account.net;

import android.app.Application;
import android.text.TextUtils;

import com.miraro.appdata.FileDownloadConverter;
import com.miraro.appdata.StringConverter;
import com.miraro.appdata.PrefsCookieStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.miraro.appdata.SslHelper;
import io.reactivex.schedulers.Schedulers;
import com.miraro.appdata.RxCallAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.common.info.ApiAbilityInfo;
import com.zenlalio.account.common.info.InfoFactory;
import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.LogUtils;
import com.zenlalio.sdk.common.statistics.GameSdkStatisticsManager;
import com.zenlalio.sdk.common.utils.CommonMessages;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Instances hold no state of their own; the only shared state is the static setup flag, and each
 * request method triggers setup itself, so any instance can be used at any time.
 */
public class CPNetUtil {
    private static final String TAG = "CPNetUtil";
    /**
     * Default start time passed by the non-report overloads; because reporting needs a start time
     * greater than zero, this value alone keeps reporting off.
     */
    private static final long NONE_START_TIME = 0;
    /**
     * Default request id, paired with NONE_START_TIME in the non-report overloads.
     */
    private static final String NONE_REQUEST_ID = "";
    /**
     * Becomes true only after initHttpOkgo has given OkGo its client; the header helpers check it
     * and do nothing before setup.
     */
    private static boolean isOkInit = false;

    // 数据接口回调
    public interface DataListener {
        /**
         * Receives the raw response body, unchanged, only when the HTTP response is successful and
         * its JSON has success set to true.
         */
        void onSuccess(String response);
        /**
         * Receives local codes such as -101001 when there is no network and -102001 when the HTTP
         * response is not successful, or the server's errCode and errMessage as returned.
         */
        void onErrorMessage(String code, String message);
        /**
         * Receives the transport throwable itself; the parsed code and message are used only for
         * reporting.
         */
        void onError(Throwable e);
        /**
         * Gets the Rx disposable when the subscription starts, which lets the caller cancel the
         * request.
         */
        void onSubScribe(Disposable disposable);
    }

    // 文件接口回调
    public interface FileListener {
        /**
         * Receives the File produced by FileDownloadConverter from the folder and name given to
         * getNetDownFileData.
         */
        void onSuccess(File file);
        /**
         * Used when there is no network, when the download fails, and when onSuccess itself
         * throws.
         */
        void onErrorMessage(String code, String message);
        void onSubScribe(Disposable disposable);
    }

    // 结果接口回调
    public interface ResultListener {
        /**
         * Gets the same raw body as DataListener.onSuccess; this listener has no disposable
         * callback, so its requests are tracked by DisposableManager instead.
         */
        void onSuccess(String response);
        /**
         * Every failure, transport errors included, arrives here as a code and message; there is
         * no separate throwable callback.
         */
        void onError(String code, String message);
    }

    /**
     * Configures OkGo with the Application from AppUtils.getApp(); each request method calls this,
     * so callers need not set up OkGo first.
     */
    public static void initHttpOkgo() {
        initHttpOkgo(AppUtils.getApp());
    }

    /**
     * 读写超时30s，连接超时15s
     */
    public static void initHttpOkgo(Application application) {
        // Setup runs once, and later calls return without touching OkGo, even when given another
        // Application. It sets 30 s read and write timeouts and a 15 s connect timeout, keeps
        // cookies through a PrefsCookieStore, turns caching off and sets a retry count of 1.
        if (!isOkInit) {
            //log相关
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
            //log打印级别，决定了log显示的详细程度
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            //log颜色级别，决定了log在控制台显示的颜色
            loggingInterceptor.setColorLevel(Level.INFO);

            // SslHelper supplies both the socket factory and its trust manager, and OkHttp takes
            // them together.
            SslHelper.SslConfig config = SslHelper.getSslSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(config.sSLSocketFactory, config.trustManager);
            // CPAccountInterceptor runs on every request made through this client and is told
            // whether this is a debug build.
            builder.addInterceptor(new CPAccountInterceptor(LogUtils.isDebugBuild()));
            //全局的读取超时时间
            builder.readTimeout(30L, TimeUnit.SECONDS);
            //全局的写入超时时间
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            //全局的连接超时时间
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            //保持cookie
            builder.cookieJar(new CookieJarImpl(new PrefsCookieStore(application)));

            // 总初始化
            OkGo.getInstance().init(application)
                    .setOkHttpClient(builder.build())
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setRetryCount(1)
                    .setCacheTime(-1L);

            // The flag is raised only after OkGo has the new client, so an exception during the
            // setup above leaves it false and the next call tries again.
            isOkInit = true;
        }
    }

    /**
     * Sets one header that OkGo sends with every later request; before setup it does nothing, so a
     * header added that early is lost.
     */
    public static void addOkGoCommonHeaders(String key, String value) {
        if (isOkInit) {
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            // When OkGo has no common headers yet, a fresh container is made, and addCommonHeaders
            // then merges it into OkGo's set.
            if (httpHeaders == null) {
                httpHeaders = new HttpHeaders();
            }
            httpHeaders.put(key, value);
            OkGo.getInstance().addCommonHeaders(httpHeaders);
        }
    }

    /**
     * Removes the header from OkGo's own common header set; nothing happens before setup or when
     * there are no common headers.
     */
    public static void removeOkGoCommonHeaders(String key) {
        if (isOkInit) {
            HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
            if (httpHeaders != null) {
                httpHeaders.remove(key);
            }
        }
    }

    /**
     * Plain GET without reporting; the zero start time makes getNetDataWithReport skip URL tagging
     * and fail events.
     */
    public void getNetData(final String requestUrl,
                           final HttpParams params,
                           final DataListener dataListener) {
        getNetDataWithReport(requestUrl, params, dataListener, NONE_START_TIME, NONE_REQUEST_ID);
    }

    /**
     * GET with optional failure reporting. Example: startTime 1500 with requestId "r1" turns
     * reporting on, while startTime 0 or an empty id leaves it off.
     */
    public void getNetDataWithReport(final String requestUrl,
                                     final HttpParams params,
                                     final DataListener dataListener,
                                     final long startTime,
                                     final String requestId) {
        boolean isApiReport = false;
        // Both values are needed: the id tags the URL, and the start time goes into the reported
        // ApiAbilityInfo.
        if (!TextUtils.isEmpty(requestId) && startTime > 0) {
            isApiReport = true;
        }
        LogUtils.info(TAG, "getNetDataWithReport: isApiReport=" + isApiReport);

        // A null listener throws NullPointerException before the network check, so no request is
        // sent.
        if (dataListener == null) {
            LogUtils.error(TAG, "getNetDataWithReport: dataListener is null");
            throw new NullPointerException("dataListener can not null");
        }

        final boolean isApiReportValue = isApiReport;
        String urlTemp = requestUrl;
        if (isApiReportValue) {
            // The tagged URL is used for the request, for the logs and for any failure report.
            urlTemp = CPCommoneParams.getInstance().appendRequestIdParam(requestUrl, requestId);
            LogUtils.info(TAG, "getNetDataWithReport: url=" + urlTemp);
        }
        final String url = urlTemp;

        // With no network the listener gets -101001 at once on the calling thread, not on the main
        // thread, and OkGo setup is skipped.
        if (!NetworkParser.getInstance().isNetworkAvailable()) {
            LogUtils.info(TAG, "getNetDataWithReport: 网络不可用");
            processNetworkUnavailable(url, dataListener);
            return;
        }

        // Setup runs here, lazily, so a first request works even if nothing set up OkGo earlier.
        initHttpOkgo();
        // StringConverter turns the body into a String and RxCallAdapter exposes the call as an
        // Observable; the work runs on io threads and the callbacks come back on the main thread.
        OkGo.<String>get(url).params(params)
                .converter(new StringConverter())
                .adapt(new RxCallAdapter<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to the caller, who is in charge of cancelling it.
                        dataListener.onSubScribe(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        LogUtils.info(TAG, "getNetDataWithReport:onNext:");
                        // The HTTP status and the JSON result are both judged in
                        // processOnNextResponse, so success is not decided here.
                        processOnNextResponse(url, response, dataListener, isApiReportValue, startTime, requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(TAG, "getNetDataWithReport:onError: Throwable->", e);
                        // The throwable is handed on; processOnError reports it if reporting is on
                        // and then passes it to the listener.
                        processOnError(url, e, dataListener, isApiReportValue, startTime, requestId);
                    }

                    // Nothing to do on completion, because the single response was already handled
                    // in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * JSON POST without reporting, for DataListener callers.
     */
    public void postNetJSONData(final String requestUrl,
                                final JSONObject jsonObject,
                                final DataListener dataListener) {
        postNetJSONDataWithReport(requestUrl, jsonObject, dataListener, NONE_START_TIME, NONE_REQUEST_ID);
    }

    /**
     * Same flow as getNetDataWithReport, except that the JSONObject is sent as the request body
     * rather than as query parameters.
     */
    public void postNetJSONDataWithReport(final String requestUrl,
                                          final JSONObject jsonObject,
                                          final DataListener dataListener,
                                          final long startTime,
                                          final String requestId) {
        boolean isApiReport = false;
        if (!TextUtils.isEmpty(requestId) && startTime > 0) {
            isApiReport = true;
        }
        LogUtils.info(TAG, "postNetJSONDataWithReport: isApiReport=" + isApiReport);

        if (dataListener == null) {
            LogUtils.error(TAG, "postNetJSONDataWithReport: dataListener is null");
            throw new NullPointerException("dataListener can not null");
        }

        final boolean isApiReportValue = isApiReport;
        String urlTemp = requestUrl;
        if (isApiReportValue) {
            urlTemp = CPCommoneParams.getInstance().appendRequestIdParam(requestUrl, requestId);
            LogUtils.info(TAG, "postNetJSONDataWithReport: url=" + urlTemp);
        }
        final String url = urlTemp;

        if (!NetworkParser.getInstance().isNetworkAvailable()) {
            LogUtils.info(TAG, "postNetJSONDataWithReport: 网络不可用");
            processNetworkUnavailable(url, dataListener);
            return;
        }

        initHttpOkgo();
        // upJson sends the JSON text of the object as the request body.
        OkGo.<String>post(url).upJson(jsonObject)
                .converter(new StringConverter())
                .adapt(new RxCallAdapter<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataListener.onSubScribe(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        LogUtils.info(TAG, "postNetJSONDataWithReport:onNext:");
                        processOnNextResponse(url, response, dataListener, isApiReportValue, startTime, requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(TAG, "postNetJSONDataWithReport:onError: Throwable->", e);
                        processOnError(url, e, dataListener, isApiReportValue, startTime, requestId);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * JSON POST that reports results through ResultListener, without failure reporting.
     */
    public void postByJson(final String requestUrl,
                           final JSONObject jsonObject,
                           final ResultListener resultListener) {
        postByJsonWithReport(requestUrl, jsonObject, resultListener, NONE_START_TIME, NONE_REQUEST_ID);
    }

    /**
     * Mirrors postNetJSONDataWithReport, except that every failure, transport errors included,
     * reaches the listener as a code and message.
     */
    public void postByJsonWithReport(final String requestUrl,
                                     final JSONObject jsonObject,
                                     final ResultListener resultListener,
                                     final long startTime,
                                     final String requestId) {
        boolean isApiReport = false;
        if (!TextUtils.isEmpty(requestId) && startTime > 0) {
            isApiReport = true;
        }
        LogUtils.info(TAG, "postByJsonWithReport: isApiReport=" + isApiReport);

        if (resultListener == null) {
            LogUtils.error(TAG, "postByJsonWithReport: resultListener is null");
            throw new NullPointerException("resultListener can not null");
        }

        final boolean isApiReportValue = isApiReport;
        String urlTemp = requestUrl;
        if (isApiReportValue) {
            urlTemp = CPCommoneParams.getInstance().appendRequestIdParam(requestUrl, requestId);
            LogUtils.info(TAG, "postByJsonWithReport: url=" + urlTemp);
        }
        final String url = urlTemp;

        if (!NetworkParser.getInstance().isNetworkAvailable()) {
            LogUtils.info(TAG, "postByJsonWithReport: 网络不可用");
            // The ResultListener overload delivers -101001 through onError.
            processNetworkUnavailable(url, resultListener);
            return;
        }

        initHttpOkgo();
        OkGo.<String>post(url).upJson(jsonObject)
                .converter(new StringConverter())
                .adapt(new RxCallAdapter<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // ResultListener cannot take the disposable, so it is kept in
                        // DisposableManager, and cancelling this request goes through that
                        // manager.
                        DisposableManager.INSTANCE.add(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        LogUtils.info(TAG, "postByJsonWithReport:onNext:");
                        // processOnNext applies the same checks as processOnNextResponse but calls
                        // a ResultListener.
                        processOnNext(url, response, resultListener, isApiReportValue, startTime, requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(TAG, "postByJsonWithReport:onError: Throwable->", e);
                        processOnError(url, e, resultListener, isApiReportValue, startTime, requestId);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 文件下载
    public void getNetDownFileData(final String requestUrl,
                                   final String fileFolderPath,
                                   final String fileName,
                                   final FileListener fileListener) {
        // A null listener throws before any work is done.
        if (fileListener == null) {
            LogUtils.error(TAG, "getNetDownFileData: fileListener is null");
            throw new NullPointerException("fileListener can not null");
        }

        if (!NetworkParser.getInstance().isNetworkAvailable()) {
            LogUtils.info(TAG, "getNetDownFileData: 网络不可用");
            // The URL is logged only in debug builds.
            if (LogUtils.isDebugBuild()) {
                LogUtils.info(TAG, "getNetDownFileData: url=" + requestUrl);
            }
            fileListener.onErrorMessage("-101001",
                    CommonMessages.NETWORK_UNAVAILABLE);
            return;
        }

        initHttpOkgo();
        // No request id and no reporting here: the URL is used as given, and FileDownloadConverter
        // turns the body into a File using the given folder and name.
        OkGo.<File>get(requestUrl)
                .converter(new FileDownloadConverter(fileFolderPath, fileName))
                .adapt(new RxCallAdapter<File>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        fileListener.onSubScribe(d);
                    }

                    @Override
                    public void onNext(Response<File> response) {
                        LogUtils.info(TAG, "getNetDownFileData:onNext:");
                        // The try also covers the listener's own onSuccess, so an exception thrown
                        // there becomes -102000 with DATA_ERROR after onSuccess has already begun.
                        try {
                            fileListener.onSuccess(response.body());
                        } catch (Exception e) {
                            LogUtils.error(TAG, "getNetDownFileData:onNext: Exception->", e);
                            fileListener.onErrorMessage("-102000",
                                    CommonMessages.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(TAG, "getNetDownFileData:onError: Throwable->", e);
                        // InfoFactory maps the throwable to a code and message; unlike
                        // DataListener requests, the throwable itself is not handed over.
                        CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(e);
                        fileListener.onErrorMessage(cpErrInfo.getCode(), cpErrInfo.getMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 文件上传
    public void postNetUpFileData(final String requestUrl, File file,
                                  final DataListener dataListener) {
        // A null listener throws before anything is sent.
        if (dataListener == null) {
            LogUtils.error(TAG, "postNetFileData: dataListener is null");
            throw new NullPointerException("dataListener can not null");
        }

        if (!NetworkParser.getInstance().isNetworkAvailable()) {
            LogUtils.info(TAG, "postNetFileData: 网络不可用");
            // The plain request URL is passed on, since uploads never tag it with a request id.
            processNetworkUnavailable(requestUrl, dataListener);
            return;
        }

        initHttpOkgo();
        // The file goes as a form part named file, which makes OkGo send the request as multipart.
        OkGo.<String>post(requestUrl).params("file",file)
                .converter(new StringConverter())
                .adapt(new RxCallAdapter<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dataListener.onSubScribe(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        LogUtils.info(TAG, "postNetFileData:onNext:");
                        // Reporting is off: false with start time 0 makes every
                        // reportApiAbilityFail call do nothing.
                        processOnNextResponse(requestUrl, response, dataListener,
                                false, 0, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.error(TAG, "postNetFileData:onError: Throwable->", e);
                        processOnError(requestUrl, e, dataListener,
                                false, 0, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared no-network path for DataListener requests; it uses onErrorMessage, never onError.
     */
    private void processNetworkUnavailable(String url, DataListener dataListener) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processNetworkUnavailable: url=" + url);
        }
        dataListener.onErrorMessage("-101001",
                CommonMessages.NETWORK_UNAVAILABLE);
    }

    /**
     * ResultListener version of the no-network path, delivering -101001 through onError.
     */
    private void processNetworkUnavailable(String url, ResultListener resultListener) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processNetworkUnavailable: url=" + url);
        }
        resultListener.onError("-101001",
                CommonMessages.NETWORK_UNAVAILABLE);
    }

    /**
     * The throwable is parsed only for the report; the DataListener still gets the raw throwable
     * through onError.
     */
    private void processOnError(String url, Throwable throwable,
                                DataListener dataListener, boolean isApiReport, long startTime, String requestId) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processOnError: url=" + url + " isApiReport=" + isApiReport);
        }
        CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
        // Reporting happens before the listener call, so a listener that throws cannot skip the
        // report.
        reportApiAbilityFail(isApiReport, url, startTime, requestId,
                cpErrInfo.getCode(), cpErrInfo.getMsg());
        dataListener.onError(throwable);
    }

    /**
     * Same steps as the DataListener version, but the listener gets the parsed code and message.
     */
    private void processOnError(String url, Throwable throwable,
                                ResultListener resultListener, boolean isApiReport, long startTime, String requestId) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processOnError: url=" + url + " isApiReport=" + isApiReport);
        }
        CPErrInfo cpErrInfo = InfoFactory.getInstance().parseNetworkErrorInfo(throwable);
        reportApiAbilityFail(isApiReport, url, startTime, requestId,
                cpErrInfo.getCode(), cpErrInfo.getMsg());
        resultListener.onError(cpErrInfo.getCode(), cpErrInfo.getMsg());
    }

    /**
     * Judges a received response in a fixed order: HTTP status, empty body, JSON parsing, the
     * success flag, then the error fields. Only the success branch skips reporting.
     */
    private void processOnNext(String url, Response<String> response,
                               ResultListener resultListener, boolean isApiReport, long startTime, String requestId) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processOnNext: url=" + url + " isApiReport=" + isApiReport);
        }
        try {
            // A non-successful HTTP status stops here with -102001, before the body is read.
            if (!response.isSuccessful()) {
                LogUtils.info(TAG, "processOnNext: 请求服务器响应失败");
                reportApiAbilityFail(isApiReport, url, startTime, requestId,
                        "-102001",
                        CommonMessages.SERVER_RESPONSE_FAILED);
                resultListener.onError("-102001",
                        CommonMessages.SERVER_RESPONSE_FAILED);
                return;
            }

            String message = response.body();
            // A null or empty body counts as failure -102000 with EMPTY_RESPONSE_BODY.
            if (TextUtils.isEmpty(message)) {
                LogUtils.info(TAG, "processOnNext: 响应体数据为空");
                reportApiAbilityFail(isApiReport, url, startTime, requestId,
                        "-102000",
                        CommonMessages.EMPTY_RESPONSE_BODY);
                resultListener.onError("-102000",
                        CommonMessages.EMPTY_RESPONSE_BODY);
                return;
            }

            // A body that is not a JSON object throws JSONException, which the catch below turns
            // into -102000 with RESPONSE_HANDLE_FAILED.
            JSONObject jsonObject = new JSONObject(message);
            // A missing success field counts as failure; optString returns an empty string for
            // missing error fields.
            boolean retSuccess = jsonObject.optBoolean("success", false);
            String errCode = jsonObject.optString("errCode");
            String errMessage = jsonObject.optString("errMessage");
            // Example: {"success":true,"data":1} passes the whole body text to onSuccess, so
            // reading the payload is left to the listener.
            if (retSuccess) {
                resultListener.onSuccess(message);
            } else {
                LogUtils.info(TAG, "processOnNext: errCode=" + errCode + " errMessage=" + errMessage);
                // DATA_ERROR is used only when both fields are empty; if either is present both go
                // through as received, so {"success":false,"errCode":"7"} yields code 7 with an
                // empty message.
                if (TextUtils.isEmpty(errCode) && TextUtils.isEmpty(errMessage)) {
                    LogUtils.info(TAG, "processOnNext: 返回错误信息异常");
                    reportApiAbilityFail(isApiReport, url, startTime, requestId,
                            "-102000",
                            CommonMessages.DATA_ERROR);
                    resultListener.onError("-102000",
                            CommonMessages.DATA_ERROR);
                } else {
                    reportApiAbilityFail(isApiReport, url, startTime, requestId,
                            errCode, errMessage);
                    resultListener.onError(errCode, errMessage);
                }
            }
        } catch (Throwable throwable) {
            // Catches any Throwable from the steps above, including one thrown by the listener's
            // own onSuccess or onError, so that listener may get this error after its first
            // callback.
            LogUtils.error(TAG, "processOnNext: Throwable->", throwable);
            reportApiAbilityFail(isApiReport, url, startTime, requestId,
                    "-102000",
                    CommonMessages.RESPONSE_HANDLE_FAILED);
            resultListener.onError("-102000",
                    CommonMessages.RESPONSE_HANDLE_FAILED);
        }
    }

    /**
     * DataListener twin of processOnNext, with the same order and codes; failures go to
     * onErrorMessage, never onError.
     */
    private void processOnNextResponse(String url, Response<String> response,
                                       DataListener dataListener, boolean isApiReport, long startTime, String requestId) {
        if (LogUtils.isDebugBuild()) {
            LogUtils.info(TAG, "processOnNextResponse: url=" + url + " isApiReport=" + isApiReport);
        }
        try {
            if (!response.isSuccessful()) {
                LogUtils.info(TAG, "processNextResponse:onNext: 请求服务器响应失败");
                reportApiAbilityFail(isApiReport, url, startTime, requestId,
                        "-102001",
                        CommonMessages.SERVER_RESPONSE_FAILED);
                dataListener.onErrorMessage("-102001",
                        CommonMessages.SERVER_RESPONSE_FAILED);
                return;
            }

            String message = response.body();
            if (TextUtils.isEmpty(message)) {
                LogUtils.info(TAG, "processNextResponse:onNext: 响应体数据为空");
                reportApiAbilityFail(isApiReport, url, startTime, requestId,
                        "-102000",
                        CommonMessages.EMPTY_RESPONSE_BODY);
                dataListener.onErrorMessage("-102000",
                        CommonMessages.EMPTY_RESPONSE_BODY);
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            boolean retSuccess = jsonObject.optBoolean("success", false);
            String errCode = jsonObject.optString("errCode");
            String errMessage = jsonObject.optString("errMessage");
            if (retSuccess) {
                dataListener.onSuccess(message);
            } else {
                LogUtils.info(TAG, "processNextResponse:onNext: errCode=" + errCode + " errMessage=" + errMessage);
                if (TextUtils.isEmpty(errCode) && TextUtils.isEmpty(errMessage)) {
                    LogUtils.info(TAG, "processNextResponse:onNext: 返回错误信息异常");
                    reportApiAbilityFail(isApiReport, url, startTime, requestId,
                            "-102000",
                            CommonMessages.DATA_ERROR);
                    dataListener.onErrorMessage("-102000",
                            CommonMessages.DATA_ERROR);
                } else {
                    reportApiAbilityFail(isApiReport, url, startTime, requestId,
                            errCode, errMessage);
                    dataListener.onErrorMessage(errCode, errMessage);
                }
            }
        } catch (Throwable throwable) {
            // As in processOnNext, exceptions from the listener's own callbacks land here too.
            LogUtils.error(TAG, "processNextResponse:onNext: Throwable->", throwable);
            reportApiAbilityFail(isApiReport, url, startTime, requestId,
                    "-102000",
                    CommonMessages.RESPONSE_HANDLE_FAILED);
            dataListener.onErrorMessage("-102000",
                    CommonMessages.RESPONSE_HANDLE_FAILED);
        }
    }

    /**
     * Builds an ApiAbilityInfo from the URL, start time and request id, and an error info from the
     * code and message, then sends them as one fail event.
     */
    private void reportApiAbilityFail(boolean isApiReport,
                                      String url,
                                      long startTime, String requestId,
                                      String errCode, String errMsg) {
        // When isApiReport is false nothing is sent, which is the case for non-report requests and
        // for uploads.
        if (isApiReport) {
            ApiAbilityInfo apiInfo = InfoFactory.getInstance().createApiAbilityInfo(url,
                    startTime, requestId);
            CPErrInfo cpErrInfo = InfoFactory.getInstance().createErrInfo(errCode,
                    errMsg);
            GameSdkStatisticsManager.getInstance().reportApiAbilityFailEvent(apiInfo,
                    cpErrInfo);
        }
    }
}
