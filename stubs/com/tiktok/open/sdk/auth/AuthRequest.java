/*
 * Stand-in for com.tiktok.open.sdk.auth.AuthRequest (TikTok's open SDK, which no registry this
 * build reaches serves).
 */
package com.tiktok.open.sdk.auth;

/** A TikTok authorization request: who asks, for which scope, and where the answer goes. */
public class AuthRequest {

    private final String clientKey;
    private final String scope;
    private final String redirectUri;
    private final String codeVerifier;
    private final boolean autoAuthDisabled;
    private final String state;
    private final String language;

    public AuthRequest(String clientKey, String scope, String redirectUri, String codeVerifier,
                       boolean autoAuthDisabled, String state, String language) {
        this.clientKey = clientKey;
        this.scope = scope;
        this.redirectUri = redirectUri;
        this.codeVerifier = codeVerifier;
        this.autoAuthDisabled = autoAuthDisabled;
        this.state = state;
        this.language = language;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getScope() {
        return scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    /** The PKCE code verifier; only its challenge is sent with the request. */
    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getState() {
        return state;
    }

    public String getLanguage() {
        return language;
    }
}
