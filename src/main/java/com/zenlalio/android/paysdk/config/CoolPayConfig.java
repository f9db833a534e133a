package com.zenlalio.android.paysdk.config;

/**
 * 支付配置的调用方：CoolPayManager 只接受它发起的成功/失败回调
 */
public class CoolPayConfig {
}
