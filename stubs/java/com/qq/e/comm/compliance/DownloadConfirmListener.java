// Stand-in for the Tencent GDT ad SDK interface DownloadConfirmListener (not served by any registry).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
