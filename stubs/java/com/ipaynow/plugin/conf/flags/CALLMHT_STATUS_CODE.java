package com.ipaynow.plugin.conf.flags;

public class CALLMHT_STATUS_CODE {
}
