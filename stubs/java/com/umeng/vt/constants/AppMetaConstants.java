package com.umeng.vt.constants;

public class AppMetaConstants {
}
