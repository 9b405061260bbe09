/*
 * Build constants: the application id, a release build type, and DEBUG set to false.
 */
package com.rallerel.oversea.playcommonbus;

public final class ZenbeNexBusConstants {
  public static final String APPLICATION_ID = "com.rallerel.oversea.playcommonbus";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
