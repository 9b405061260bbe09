/*
 * Compile-time build constants; MgdcClient.getVersion returns versionName, and callers get these
 * values inlined when compiled.
 */
package app.pelrelix.sdk;

/**
 * Build constants of the SDK.
 */
public final class SdkBuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.mg.mgdc";
  public static final String buildType = "release";
  public static final String versionName = "oversea-10.3.3";
}
