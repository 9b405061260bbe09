package com.rallerel.imgo.util;

import android.widget.Toast;

/**
 * Short messages under the names the web and player code use; shown by {@link ToastUtil}.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        ToastUtil.showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        ToastUtil.showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        ToastUtil.showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showResource(int resId) {
        ToastUtil.showToast(resId, Toast.LENGTH_SHORT);
    }
}
