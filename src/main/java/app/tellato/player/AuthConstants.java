/*
 * Holds one tag string, and TellaToConfig.AUTH_TAG carries the same value.
 */
package app.tellato.player;

/**
 * Auth 相关常量
 */
public final class AuthConstants {

    public static final String AUTH_TAG = "TellaToAuth";
}
