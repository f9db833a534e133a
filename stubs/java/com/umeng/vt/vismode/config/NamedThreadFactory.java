package com.umeng.vt.vismode.config;

public class NamedThreadFactory {
}
