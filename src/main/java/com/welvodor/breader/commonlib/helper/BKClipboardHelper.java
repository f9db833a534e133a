/*
 * Reads the first text item of the system clipboard into a cached string, then reads it either as
 * JSON with magicCode, scheme and posType fields or as text holding a payload between two ψ
 * markers. The singleton keeps that string in mClipStr: isBelongToLwby, getSchemeFromClipboard and
 * executeActionType read the clipboard only when the cache is empty, so they keep seeing the same
 * snapshot until getContentFromClipboard or getCodeSignalContent reads it again.
 */
package com.welvodor.breader.commonlib.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BKClipboardHelper {

    private static final String APP_DOMAIN = "lwby";
    private static final String REPORT_DOMAIN = "report";
    public static final int REGISTER_ACTION = 1;
    public static final int COMMON_ACTION = 2;
    private static BKClipboardHelper sHelper;
    private static final String codeSignalSymbol = "ψ";
    /**
     * Lookbehind and lookahead keep the markers out of the match, and the lazy quantifier stops at
     * the first closing marker, so "xψabcψyψ" yields "abc"; because the dot does not match line
     * breaks by default, a payload spanning lines is not found.
     */
    private static final String codeSignalRegex = "(?<=ψ).*?(?=ψ)";

    private String mClipStr;

    public static BKClipboardHelper getInstance() {
        if (sHelper == null) {
            synchronized (BKClipboardHelper.class) {
                if (sHelper == null) {
                    sHelper = new BKClipboardHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * An empty clipboard returns null but leaves the cache untouched, while any exception falls
     * through and returns the previously cached string.
     */
    public String getContentFromClipboard(){
        try{
            ClipboardManager clipboard = (ClipboardManager) AppContextHolder.globalContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboard == null){
                return null;
            }
            ClipData primaryClip = clipboard.getPrimaryClip();
            if(primaryClip == null || primaryClip.getItemCount() == 0){
                return null;
            }
            if(primaryClip.getItemAt(0) == null || primaryClip.getItemAt(0).getText() == null){
                return null;
            }
            mClipStr = primaryClip.getItemAt(0).getText().toString().trim();
        }catch (Exception e){
        }
        return mClipStr;
    }

    /**
     * 判断是否从咱们app复制出来
     */
    public boolean isBelongToLwby(){
        if(TextUtils.isEmpty(mClipStr)){
            mClipStr = getContentFromClipboard();
        }
        if(!TextUtils.isEmpty(mClipStr)){
            try {
                // Text that is not a JSON object throws here, and the method answers false.
                JSONObject jsonObject = new JSONObject(mClipStr);
                String oMagicCode = jsonObject.optString("magicCode");
                if(TextUtils.isEmpty(oMagicCode)){
                    return false;
                }
                if(oMagicCode.equals(APP_DOMAIN)){
                    return true;
                }
            }catch (Exception i){
            }
        }
        return false;
    }

    /**
     * Text without a marker is returned unchanged, while text with a marker yields only the first
     * payload, or null when no closing marker follows, as in "xψabc".
     */
    public String checkCodeSignalContent(String originContent){
        if(!TextUtils.isEmpty(originContent)){
            if(originContent.contains(codeSignalSymbol)){
                Pattern compile = Pattern.compile(codeSignalRegex);
                Matcher matcher = compile.matcher(originContent);
                if(matcher.find()) {
                    return matcher.group(0);
                }else{
                    return null;
                }
            }{
                return originContent;
            }
        }else{
            return null;
        }
    }

    public String getCodeSignalContent(){
        // Unlike the cached readers, this always rereads the clipboard, which also refreshes the
        // cache when the clipboard holds text.
        String clipContent = getContentFromClipboard();
        if(!TextUtils.isEmpty(clipContent)){
            Pattern compile = Pattern.compile(codeSignalRegex);
            Matcher matcher = compile.matcher(clipContent);
            if(matcher.find()) {
                return matcher.group(0);
            }
        }
        return null;
    }

    public String getSchemeFromClipboard(){
        if(TextUtils.isEmpty(mClipStr)){
            mClipStr = getContentFromClipboard();
        }
        if(!TextUtils.isEmpty(mClipStr)){
            try {
                JSONObject jsonObject = new JSONObject(mClipStr);
                String scheme = jsonObject.optString("scheme");
                if(scheme.startsWith("breader://")){
                    return scheme;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isSchemeReport(){
        try {
            String scheme = getSchemeFromClipboard();
            if(!TextUtils.isEmpty(scheme)){
                if(scheme.contains(REPORT_DOMAIN)){
                    return true;
                }else{
                    return false;
                }
            }
        }catch (Exception e){

        }
        return false;
    }

    public int executeActionType(){
        if(TextUtils.isEmpty(mClipStr)){
            mClipStr = getContentFromClipboard();
        }
        if(TextUtils.isEmpty(mClipStr)){
            return -1;
        }else{
            try {
                JSONObject jsonObject = new JSONObject(mClipStr);
                // Returns -1 for an empty clipboard, non-JSON text or a missing posType.
                return jsonObject.optInt("posType", -1);
            }catch (Exception e){
                return -1;
            }
        }
    }

    /**
     * Replaces the clip with an empty plain-text one only when it holds an item; mClipStr is not
     * reset, so the cached readers still see the old text.
     */
    public static void clearClipboard(){
        try{
            ClipboardManager clipboard = (ClipboardManager) AppContextHolder.globalContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboard == null){
                return;
            }
            ClipData primaryClip = clipboard.getPrimaryClip();
            if(primaryClip != null && primaryClip.getItemCount() != 0){
                clipboard.setPrimaryClip(ClipData.newPlainText("data", ""));
            }
        }catch (Exception e){

        }
    }

}
