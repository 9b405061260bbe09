/*
 * Stand-in for com.tencent.tauth.IUiListener (QQ's open SDK, which no registry serves).
 */
package com.tencent.tauth;

/** Told the outcome of a QQ sign-in or share. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** A warning that does not end the request. */
    default void onWarning(int code) {
    }
}
