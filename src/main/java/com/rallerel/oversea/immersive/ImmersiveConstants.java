/*
 * Fixed build values for this package: debugging off, release build type, and the package name.
 */
package com.rallerel.oversea.immersive;

public final class ImmersiveConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.rallerel.oversea.immersive";
}
