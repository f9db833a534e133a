/*
 * Single entry point for handing a ProgressCallback to an implementing component.
 */
package com.miraro.appdata;

/**
 * 统一设置回调句柄入口
 */
public interface CallbackHandlerSetter
{
    void setCallBackHandler(ProgressCallback progressCallback);

}
