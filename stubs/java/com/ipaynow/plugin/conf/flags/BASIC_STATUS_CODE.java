package com.ipaynow.plugin.conf.flags;

public class BASIC_STATUS_CODE {
}
