package com.ipaynow.plugin.conf.flags;

public class IPAYNOW_ERROR_CODE {
}
