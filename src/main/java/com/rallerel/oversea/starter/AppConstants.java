/*
 * Fixed build settings for the package: debugging is off and the build type is release.
 */
package com.rallerel.oversea.starter;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.rallerel.oversea.starter";
  public static final String BUILD_TYPE = "release";
}
