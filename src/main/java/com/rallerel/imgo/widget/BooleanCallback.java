/*
 * Callback that reports a single true or false result.
 */
package com.rallerel.imgo.widget;

/**
 * 获取真假结果的回调。
 */
public interface BooleanCallback {

    void onChanged(boolean isTrue);
}
