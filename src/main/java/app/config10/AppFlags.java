/*
 * Compile-time constant switches for logging and tracing, both turned off.
 */
package app.config10;

public class AppFlags {
    public static final boolean ENABLE_LOGGING = false;

    public static final boolean ENABLE_TRACE = false;
}
