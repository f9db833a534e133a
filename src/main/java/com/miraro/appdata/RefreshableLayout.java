package com.miraro.appdata;

/** The refresh layout as RefreshEventListener sees it. */
public interface RefreshableLayout {
}
