/*
 * Compile-time constants for the release build: package name, debug off, a timeout in
 * milliseconds, and size and count limits.
 */
package com.rallerel.oversea.xweb;

public final class XWebConfig {
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.rallerel.oversea.xweb";
    public static final boolean DEBUG = false;
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final int TIMEOUT_MS = 300000;
    public static final int MAX_SIZE = 128;
    public static final int MAX_COUNT = 16;
}
