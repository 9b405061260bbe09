package com.rallerel.oversea.search;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.rallerel.oversea.search";
  public static final String BUILD_TYPE = "release";
}
