/*
 * Fixed build constants for the auth SDK module: a release build with debugging off, plus its
 * package name, log tag and version string.
 */
package auth;

public final class AuthConstants {
  public static final boolean DEBUG_ENABLED = false;
  public static final String AUTH_PACKAGE_NAME = "com.tiktok.open.sdk.auth";
  public static final String BUILD_TYPE = "release";
  public static final String AUTH_SDK_TAG = "TikTok-Open-Android-SDK-Auth";
  public static final String SDK_VERSION = "2.4.0";
}
