package com.umeng.vt.vismode.exposure;

public class ExposureEventEngine {
}
