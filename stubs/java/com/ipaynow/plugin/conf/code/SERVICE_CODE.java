package com.ipaynow.plugin.conf.code;

public class SERVICE_CODE {
}
