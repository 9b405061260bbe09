/*
 * Single-method callback that reports a boolean outcome; VideoOperatorCall passes one to
 * doUnSubscribe.
 */
package com.rallerel.oversea.ralnotix.utils;

// 接口回调使用
public interface BooleanCallback {

    void onResult(boolean status);
}
