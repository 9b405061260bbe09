package app.config7;

/**
 * Auto-generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.rallerel.oversea.main.common";
  public static final String BUILD_TYPE = "release";
}
