/*
 * Holds build constants for a release, non-debug build with an empty flavor: an application id, a
 * version code, two version strings and four boolean flags. They are static final primitives and
 * strings, so they are compile-time constants inlined into callers.
 */
package com.cyvenor.noah.toolslib;

public final class ToolsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvenor.noah.toolslib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String LIBRARY_VERSION = "1.0.21";
  public static final boolean BUILD_FLAG_FIRST = false;
  public static final boolean BUILD_FLAG_SECOND = true;
  public static final boolean BUILD_FLAG_THIRD = true;
  public static final boolean BUILD_FLAG_FOURTH = false;

  public static final String SDK_VERSION = "1.0.24.2";
}
