package com.ipaynow.plugin.conf.code;

public class TRANS_TYPE {
}
