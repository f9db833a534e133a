// Stand-in for the Tencent GDT ad SDK interface GDTAppDialogClickListener (not served by any registry).
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
