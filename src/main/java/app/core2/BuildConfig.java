package app.core2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralravel.zalo.zalosdk.core";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 260710;
  public static final String VERSION_NAME = "4.24.0801";
}
