package com.iflytek.cloud.util;

public class ResourceUtil {
}
