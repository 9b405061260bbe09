package app.config2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class OverseaBuildConfig {
  /**
   * Compile-time constants are inlined into callers, so changing one means rebuilding them.
   */
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL_PACKAGE = "com.rallerel.oversea.channel";
}
