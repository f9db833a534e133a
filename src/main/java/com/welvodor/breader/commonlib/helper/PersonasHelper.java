package com.welvodor.breader.commonlib.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.PhoneInfoRequest;
import com.miraro.appdata.RequestCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builds a list of installed package names off the main thread, then hands it to PhoneInfoRequest
 * on the main thread.
 */
public class PersonasHelper {

    /**
     * Weak so a pending background run does not keep the activity alive. If the activity is gone
     * by then, listener gets fail("").
     */
    private WeakReference<Activity> mActivityRef;
    private String mAddress = "unknown";
    private boolean mFetchPersona;
    private boolean mUploadLocation;
    private RequestCallback mListener;
    private Handler mHandler;

    public PersonasHelper(Activity activity, boolean fetchPersona, boolean uploadLocation, RequestCallback listener) {
        mActivityRef = new WeakReference<Activity>(activity);
        mFetchPersona = fetchPersona;
        mUploadLocation = uploadLocation;
        mListener = listener;
        // Bound to the main looper so the request is created on the UI thread whichever thread
        // calls start.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null if memory info cannot be read.
     */
    private static ActivityManager.MemoryInfo dumpMemory() {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) AppContextHolder.globalContext.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(memoryInfo);

            StringBuilder strb = new StringBuilder();
            strb.append("availMem = ");
            strb.append(memoryInfo.availMem);
            strb.append("\n");
            strb.append(" lowMemory = ");
            strb.append(memoryInfo.lowMemory);
            strb.append("\n");
            strb.append(" totalMem = ");
            strb.append(memoryInfo.totalMem);
            strb.append("\n");
            strb.append(" threshold = ");
            strb.append(memoryInfo.threshold);
            return memoryInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void start() {
        // Every call starts a new thread; nothing stops two runs from overlapping.
        new Thread(mStatRunnable).start();
    }

    private Runnable mStatRunnable = new Runnable() {
        @Override
        public void run() {
            final Activity activity = mActivityRef.get();
            if (activity == null) {
                if (mListener != null) {
                    mListener.fail("");
                }
                return;
            }
            try {
                StringBuilder apps = new StringBuilder();
                apps.append("appList").append("=");

                PackageManager pakageManager = activity.getPackageManager();
                List<ApplicationInfo> packageInfos = pakageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                // The limit is checked before appending, so up to 501 names are kept (appCount 0
                // through 500 pass).
                int maxAppSize = 500;
                boolean first = true;
                int appCount = 0;
                for (ApplicationInfo info : packageInfos) {
                    if (appCount > maxAppSize) {
                        break;
                    }

                    String packageName = info.packageName;
                    // Skips empty names and any name containing com.google or com.android.
                    if (TextUtils.isEmpty(packageName)
                            || packageName.contains("com.google")
                            || packageName.contains("com.android")) {
                        continue;
                    }

                    // Format: "appList=pkg1:,pkg2:". Each name ends with a colon, and entries are
                    // comma separated.
                    if (!first) {
                        apps.append(",");
                    }
                    apps.append(packageName).append(":");
                    ++appCount;
                    first = false;
                }

                final String phoneInfo = apps.toString();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new PhoneInfoRequest(activity, phoneInfo, mFetchPersona, mListener);
                    }
                });
            } catch (Throwable t) {
                // Any error, including one from the package manager, is reported as fail("") when
                // a listener is set.
                if (mListener != null) {
                    mListener.fail("");
                }
            }
        }
    };
}
