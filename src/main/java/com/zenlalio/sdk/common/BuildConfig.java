package com.zenlalio.sdk.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenlalio.sdk.common";
  public static final String BUILD_TYPE = "release";
  public static final String GAME_TYPE = "2";
}
