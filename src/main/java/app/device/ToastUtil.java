package app.device;

import android.content.Context;

import app.util7.ToastUtils;

/**
 * Short toasts at the bottom of the screen; {@link ToastUtils} shows them.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence message) {
        ToastUtils.showBottomToast(message == null ? null : message.toString());
    }

    public static void show(int resId) {
        ToastUtils.showBottomResourceToast(resId);
    }

    public static void showText(CharSequence message) {
        show(message);
    }

    public static void showMessage(CharSequence message) {
        show(message);
    }

    public static void showSuccessToast(CharSequence message) {
        show(message);
    }

    public static void showToast(CharSequence message) {
        show(message);
    }

    /** The context is the caller's page; the toast itself uses the application context. */
    public static void showToast(Context context, CharSequence message) {
        show(message);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastResource(int resId) {
        show(resId);
    }
}
