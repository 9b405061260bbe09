package com.rallerel.imgo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallerel.imgo.AppContextHolder;

/**
 * Short messages shown with {@link Toast}. Calls may come from any thread; the toast is always
 * shown on the main thread. Empty texts and unknown resources show nothing.
 */
public final class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(int resId) {
        showToast(resId, Toast.LENGTH_LONG);
    }

    public static void showToastLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    static void showToast(int resId, int duration) {
        Context context = AppContextHolder.getContext();
        if (context == null || resId == 0) {
            return;
        }
        CharSequence text;
        try {
            text = context.getText(resId);
        } catch (RuntimeException e) {
            return;
        }
        showToast(text, duration);
    }

    static void showToast(final CharSequence text, final int duration) {
        final Context context = AppContextHolder.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
