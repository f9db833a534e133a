package com.umeng.vt.vismode.ids.provider;

public class IdentifierProvider {
}
