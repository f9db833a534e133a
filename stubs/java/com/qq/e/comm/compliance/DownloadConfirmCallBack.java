// Stand-in for the Tencent GDT ad SDK interface DownloadConfirmCallBack (not served by any registry).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
