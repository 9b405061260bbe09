/*
 * Shows custom-layout toasts at the bottom or the center, using the application context, and
 * blocks repeats of the same text. lastText holds the text currently shown, and showing that text
 * again is skipped until a timer resets it. lastToast keeps a weak reference to the newest toast
 * so cancelToast can reach it. Resource-id wrappers resolve the string and then use the same two
 * show paths.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.player3.ResourceIds;

import com.rallerel.imgo.util.UserInterfaceHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 在当前应用界面显示的吐司封装
 */
public class ToastUtils {
    /**
     * 上一个吐丝体
     */
    @Nullable
    public static WeakReference<Toast> lastToast;

    /**
     * 上一个字段
     * (当连续展示 text 变量一直未到过期时间,则不再继续吐司)
     */
    @Nullable
    public static String lastText;

    /**
     * Returns the assigned value. The timer calls this with null to lift the repeat block.
     */
    public static String setLastText(String str) {
        return lastText = str;
    }

    /**
     * 取消上一个吐司
     */
    public static void cancelToast() {
        // Only the newest toast can be cancelled. Once it has been collected, the call does
        // nothing.
        if (lastToast == null || lastToast.get() == null) return;
        lastToast.get().cancel();
    }

    /**
     * 定时清理 lastText
     *
     * @param millisec 过期时间
     */
    public static void clearLastTextAfter(long millisec) {
        // Earlier timers are never cancelled, so a timer started for an older toast can reset
        // lastText before this one fires.
        if (millisec <= 0) return;
        // The tick interval equals the total time, so only onFinish matters.
        CountDownTimer timer = new CountDownTimer(millisec, millisec) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ToastUtils.setLastText(null);
            }
        };
        timer.start();
    }

    @SuppressLint("InflateParams")
    public static void showBottomToast(@Nullable String content, int duration) {
        /*在没有获取正确值之前,直接跳出.*/
        if (TextUtils.isEmpty(content)) return;
        /*当前处于展示这条内容中,直接跳出*/
        if (TextUtils.equals(content, lastText)) return;
        /*获取应用上下文*/
        Context context = AppContext.getContext();
        // A null result aborts before any view is built, and lastText stays unchanged.
        if (UserInterfaceHelper.prepareLooper() == null) return;
        /*显示当前字符内容*/
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflaterView = inflater.inflate(ResourceIds.Layout.vipcom_toast_black, null);
        TextView tvToast = inflaterView.findViewById(ResourceIds.ViewIds.tvToast);
        tvToast.setText(content);

        Toast toast = new Toast(context);
        // Raises the toast 300 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(duration);
        toast.setView(inflaterView);
        /*解决 7.1.1 版本兼容性问题*/
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.hookToast(toast);
        }
        // A weak reference, so the static field does not keep the toast alive after it is gone.
        lastToast = new WeakReference<>(toast);
        toast.show();
        setLastText(content);
        /*根据展示时长清理展示的字符内容*/
        if (duration == Toast.LENGTH_SHORT) {
            clearLastTextAfter(2000);
        } else if (duration == Toast.LENGTH_LONG) {
            clearLastTextAfter(3500);
        } else {
            clearLastTextAfter(duration);
        }
    }

    /**
     * Follows the same steps as showBottomToast, but uses the center layout and CENTER gravity
     * with no offset.
     */
    @SuppressLint("InflateParams")
    public static void showCenterToastFor(@Nullable String content, int duration) {
        /*在没有获取正确值之前,直接跳出.*/
        if (TextUtils.isEmpty(content)) return;
        /*当前处于展示这条内容中,直接跳出*/
        if (TextUtils.equals(content, lastText)) return;
        /*获取应用上下文*/
        Context context = AppContext.getContext();
        if (UserInterfaceHelper.prepareLooper() == null) return;
        /*显示当前字符内容*/
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflaterView = inflater.inflate(ResourceIds.Layout.vipcom_toast_center_black, null);
        TextView tvToast = inflaterView.findViewById(ResourceIds.ViewIds.tvToast);
        tvToast.setText(content);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(inflaterView);
        /*解决 7.1.1 版本兼容性问题*/
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.hookToast(toast);
        }
        lastToast = new WeakReference<>(toast);
        toast.show();
        setLastText(content);
        /*根据展示时长清理展示的字符内容*/
        if (duration == Toast.LENGTH_SHORT) {
            clearLastTextAfter(2000);
        } else if (duration == Toast.LENGTH_LONG) {
            clearLastTextAfter(3500);
        } else {
            clearLastTextAfter(duration);
        }
    }

    /**
     * 显示居中短时吐司
     */
    public static void showCenterToast(String content) {
        showCenterToastFor(content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示居中短时吐司
     */
    public static void showCenterToastRes(int contentId) {
        showToastRes(contentId, Toast.LENGTH_SHORT, true);
    }

    /**
     * 显示短时吐司
     */
    public static void showShortBottomText(String content) {
        showBottomToast(content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间吐司
     */
    public static void showLongBottomText(String content) {
        showBottomToast(content, Toast.LENGTH_LONG);
    }

    /**
     * 显示指定时长 durition 的底部吐司
     */
    public static void showBottomTextFor(String content, int durition) {
        showBottomToast(content, durition);
    }

    /**
     * 显示短时吐司
     */
    public static void showShortBottomRes(int contentId) {
        showToastRes(contentId, Toast.LENGTH_SHORT, false);
    }

    /**
     * 显示长时间吐司
     */
    public static void showLongBottomRes(int contentId) {
        showToastRes(contentId, Toast.LENGTH_LONG, false);
    }

    /**
     * 显示自定义时长吐司
     */
    public static void showBottomResFor(int contentId, int durition) {
        showToastRes(contentId, durition, false);
    }

    /**
     * 按字符串资源显示吐司, center 为 true 时居中, 否则在底部
     */
    @SuppressLint("InflateParams")
    public static void showToastRes(int contentId, int duration, boolean center) {
        // Stays null if the lookup throws, such as for an unknown id, and the show methods then
        // return at their empty check.
        String content = null;
        try {
            content = AppContext.getContext().getString(contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (center) {
            showCenterToastFor(content, duration);
        } else {
            // 设置在底部
            showBottomToast(content, duration);
        }
    }

    /**
     * Looks up the toast's private TN object and its handler field once, when the class loads. If
     * either lookup fails, the field stays null, and hookToast's own catch prints the failure,
     * leaving the toast unwrapped.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    public static class ToastCompat {
        public static Field tnField = null;
        public static Field handlerField = null;

        static {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*
         * Wraps the toast's internal handler in a SafeToastHandler.
         */
        public static void hookToast(Toast toast) {
            try {
                Object tn = tnField.get(toast);
                Handler preHandler = (Handler) handlerField.get(tn);
                // The wrapper is built with Handler's no-argument constructor, so it binds to the
                // calling thread's looper, and its handleMessage forwards to the original handler.
                handlerField.set(tn, new SafeToastHandler(preHandler));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static class SafeToastHandler extends Handler {
            public final Handler target;

            public SafeToastHandler(Handler impl) {
                target = impl;
            }

            @Override
            public void dispatchMessage(Message msg) {
                // Because the catch wraps dispatch, an Exception thrown while the original handler
                // processes a message is printed instead of crashing the looper. Errors are not
                // caught.
                try {
                    super.dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Calls the original handler's handleMessage directly, so that handler's own
                // callback and dispatch are bypassed.
                target.handleMessage(msg);
            }
        }
    }
}
