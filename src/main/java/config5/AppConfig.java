/*
 * Fixed build settings: a release build type with debug off, and the application id.
 */
package config5;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.app";
    public static final String BUILD_TYPE = "release";
}
