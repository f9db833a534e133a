/*
 * Wraps the system ClipboardManager in a lazily created single instance that reads the first
 * clip's text and writes plain text. The manager is fetched once in the constructor from the
 * global context. The clipboard methods catch any Throwable and print it, and reads fall back to
 * an empty string on every failure path.
 */
package com.miraro.appdata;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;

public class ClipboardHelper {
    /**
     * Stays null if the lookup fails; the read and clear methods then return without touching the
     * clipboard.
     */
    private ClipboardManager clipboardManager = null;
    private static ClipboardHelper instance;

    private ClipboardHelper() {
        initClipboardApiFroyoAndAbove();
    }

    @android.annotation.TargetApi(8)
    private void initClipboardApiFroyoAndAbove() {
        try {
            // Any failure here is swallowed and leaves clipboardManager null.
            clipboardManager = (ClipboardManager) AppContextHolder.globalContext.getSystemService("clipboard");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @android.annotation.TargetApi(11)
    private void clearClipboard() {
        try {
            if (clipboardManager == null) {
                return;
            }
            // The clipboard is cleared by setting a clip with a null label and null text, not by
            // removing the clip.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static ClipboardHelper getInstance() {
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the check inside the lock keeps two threads from both constructing it.
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 读取系统剪切板第一项的文本内容
     *
     * @return String 读取失败或没有内容时返回空字符串
     */
    @android.annotation.SuppressLint("NewApi")
    @android.annotation.TargetApi(11)
    public String getClipContent() {
        try {
            if (clipboardManager == null) {
                return "";
            }

            // 先判断剪切板是否存在内容
            if (!clipboardManager.hasPrimaryClip()) {
                return "";
            }

            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData == null) {
                return "";
            }

            // 取剪切板第一项的文本
            if (clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence seq = item.getText();
                if (TextUtils.isEmpty(seq)) {
                    return "";
                }

                return seq.toString();

            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return "";

    }

    /**
     * 将口令写入系统剪切板，
     * <p/>
     * 该方法无返回值
     *
     * @param passCmd String
     */

    public void writeClipContent(String passCmd) {

        try {
            // Null or empty input leaves the clipboard unchanged.
            if (!TextUtils.isEmpty(passCmd)) {

                // The clipboard is cleared first and then set to a plain-text clip labeled
                // "shop_command".
                clearClipboard();
                ClipData data = ClipData.newPlainText("shop_command", passCmd);
                clipboardManager.setPrimaryClip(data);

            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


}
