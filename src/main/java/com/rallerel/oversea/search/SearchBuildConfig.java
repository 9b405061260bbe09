/*
 * Fixed build constants for the search module: debug off, release build type, package name.
 */
package com.rallerel.oversea.search;

public final class SearchBuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  /** 当前模块的包名 */
  public static final String PACKAGE_NAME = "com.rallerel.oversea.search";
}
