package com.ipaynow.plugin.conf.code;

public class FUNCODE_CODE {
}
