/*
 * Outcome of an authorization: success, cancel or fail, with a URL and a message.
 */
package com.velroZo.bean;

public class InteractAuthEntry {
    public enum AuthResult {
        SUCCESS,
        CANCEL,
        FAIL
    }
    public AuthResult result;
    public String url;
    public String message;
}
