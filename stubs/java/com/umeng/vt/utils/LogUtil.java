package com.umeng.vt.utils;

public class LogUtil {
}
