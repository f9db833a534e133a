package com.ipaynow.plugin.conf.flags;

public class IPAYNOW_STATUS_CODE {
}
