/*
 * Callback that reports whether an operation succeeded or failed.
 */
package com.rallerel.imgo.widget;

/**
 * 获取成功或失败结果的回调。
 */
public interface ResultCallback {

    void onSuccess();

    void onError();

}
