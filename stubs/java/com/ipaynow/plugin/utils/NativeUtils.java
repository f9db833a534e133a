package com.ipaynow.plugin.utils;

public class NativeUtils {
}
