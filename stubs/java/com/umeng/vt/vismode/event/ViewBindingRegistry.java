package com.umeng.vt.vismode.event;

public class ViewBindingRegistry {
}
