/*
 * Holds a shared instance and fixed values for an authorization request: a host, the authorize
 * path and two integer type codes.
 */
package app.auth;

import org.jetbrains.annotations.NotNull;

public final class AuthConfig {
    @NotNull
    public static final AuthConfig instance = new AuthConfig();
    @NotNull
    public static final String host = "www.tiktok.com";
    @NotNull
    public static final String authorizePath = "/v2/auth/authorize";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

}
