package com.welvodor.breader.bookstore.view.storecontrol;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页调用原生方法的入口(_dsbridge.call)：按"命名空间.方法名"找到注册的对象和带@JavascriptInterface的方法，
 * 同步方法直接返回结果，异步方法(参数为Object, ResultCallback)完成时回调网页的_dscbstub函数。
 * 返回值为JSON：{"code":0,"data":结果}，找不到方法或出错时code为-1。
 */
public class InvokeJavaScriptInterface {

    private final Map<String, Object> javaScriptInterface = new HashMap<>();
    private IFWebView ifwebview;

    public Map<String, Object> getJavaScriptInterface() {
        return javaScriptInterface;
    }

    public void putJavaScriptInterface(String namespace, Object object) {
        javaScriptInterface.put(namespace, object);
    }

    public void setIfwebview(IFWebView ifwebview) {
        this.ifwebview = ifwebview;
    }

    @JavascriptInterface
    @Keep
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            // The result starts as a failure. Only a found and invoked method sets code to 0.
            ret.put("code", -1);
            int pos = methodName.lastIndexOf('.');
            // Splits on the last dot, so "a.b.c" gives namespace "a.b" and method "c". A name with
            // no dot is looked up under the "" namespace.
            String namespace = pos == -1 ? "" : methodName.substring(0, pos).trim();
            String method = pos == -1 ? methodName.trim() : methodName.substring(pos + 1).trim();
            Object target = javaScriptInterface.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            // A null or empty argument string is read as an empty object, which leaves data null.
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            // The asynchronous form is tried first. A class that has both signatures always gets
            // the asynchronous one.
            Method asyncMethod = find(target.getClass(), method, Object.class, ResultCallback.class);
            if (asyncMethod != null) {
                asyncMethod.invoke(target, data, new ResultCallback<Object>() {
                    @Override
                    public void complete(Object result) {
                        // With no _dscbstub name or no web view, the result is dropped.
                        if (callback != null && ifwebview != null) {
                            JSONObject value = new JSONObject();
                            try {
                                value.put("code", 0);
                                value.put("data", result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Passes the data to the page's stub function and then deletes that
                            // global, so each stub is used once.
                            ifwebview.evaluateJavascript(String.format("%s(%s.data);delete window.%s;", callback, value.toString(), callback));
                        }
                    }
                });
                // Returns at once. The real result reaches the page later through the stub.
                ret.put("code", 0);
                return ret.toString();
            }
            Method syncMethod = find(target.getClass(), method, Object.class);
            if (syncMethod != null) {
                Object result = syncMethod.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", result);
            }
        } catch (Exception e) {
            // Parse and invocation errors end here and leave code at -1.
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method find(Class<?> cls, String name, Class<?>... types) {
        try {
            Method method = cls.getMethod(name, types);
            // Only public methods marked @JavascriptInterface are callable. getMethod also finds
            // inherited ones.
            return method.getAnnotation(JavascriptInterface.class) != null ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
