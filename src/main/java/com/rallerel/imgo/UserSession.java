/*
 * Single lazily created holder of the current session id, token, login type and account name.
 * Callers share the one instance from getInstance and read or write its fields directly through
 * setters.
 */
package com.rallerel.imgo;

public class UserSession {

    /**
     * This is the session id until setSessionId replaces it, and reset does not restore it.
     */
    public static final String DEFAULT_SESSION_ID = "11";

    private static UserSession instance;
    private String sessionId = DEFAULT_SESSION_ID;
    private String token;
    private int loginType;
    private String accountName;

    private UserSession() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static UserSession getInstance() {
        if (instance == null)
            instance = new UserSession();
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * This clears the login fields back to a fresh instance's values but leaves sessionId
     * unchanged.
     */
    public void reset() {
        token = null;
        accountName = null;
        loginType = 0;
    }

    /**
     * Returns the fixed name "sp" whatever the session state.
     */
    public String getPreferenceName() {
        return "sp";
    }
}
