// Stand-in for the umeng visual-tracking module's ActivityBindingListener (not served by any registry): told when the page
// configuration is ready.
package com.umeng.vt.vismode.binding;

public interface ActivityBindingListener {
    void onConfigDownloaded();
}
