/*
 * Shows toasts built from a custom layout and suppresses repeats. A message equal to lastText is
 * ignored until a countdown that matches the toast's duration clears it. The resource-id and text
 * entry points all lead into showTextWithDuration. That method needs a top activity, builds a new
 * Toast each time, keeps it in currentToast for cancel, and records its text. On API 25 the
 * toast's internal handler is swapped, through reflection, for a wrapper that catches exceptions
 * thrown while its messages are dispatched.
 */
package ad.bidding;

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

import java.lang.reflect.Field;

import app.core.AppContext;
import app.resource.ResourceIds;
import app.util6.ThreadUtils;

public class ToastUtils {

    @Nullable
    public static Toast currentToast;

    /**
     * 防止短时间内重复弹出相同Toast，显示期间再弹出该Toast，直接无视
     */
    @Nullable
    public static String lastText;

    /**
     * The dismiss timer passes null here, which lets the next identical message show again.
     */
    public static String rememberText(String text) {
        lastText = text;
        return text;
    }

    public static void cancel() {
        // Only hides the last toast; lastText is left as it is, so the same text stays suppressed
        // until its timer clears it.
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    public static void startDismissTimer(long millis) {
        if (millis <= 0) {
            return;
        }
        // The interval equals the total time, so only onFinish matters. A non-positive millis
        // returns early, and then no timer from this call ever clears lastText.
        new CountDownTimer(millis, millis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                rememberText(null);
            }
        }.start();
    }

    @SuppressLint("InflateParams")
    public static void showResourceWithDuration(int strResId, int duration, boolean adapterSailfish) {
        String message = null;
        try {
            // If the resource cannot be read, message stays null, and showTextWithDuration treats
            // null as empty and shows nothing.
            message = AppContext.getContext().getString(strResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTextWithDuration(message, duration);
    }

    @SuppressLint("InflateParams")
    public static void showTextWithDuration(@Nullable String message, int duration) {
        // Does nothing when the text is empty or matches the text still remembered in lastText.
        if (!TextUtils.isEmpty(message) && !TextUtils.equals(message, lastText)) {
            final Context context = AppContext.getContext();
            // With no top activity, nothing is shown and lastText is not updated.
            if (ThreadUtils.getTopActivity() == null) {
                return;
            }
            View toastLayout = LayoutInflater.from(context).inflate(ResourceIds.Layout2.ad_toast_black, null);
            TextView tvToast = toastLayout.findViewById(ResourceIds.Id.ad_tvToast);
            tvToast.setText(message);

            currentToast = new Toast(context);
            // Anchors the toast to the bottom of the screen with a 300 px vertical offset.
            currentToast.setGravity(Gravity.BOTTOM, 0, 300);
            currentToast.setDuration(duration);
            //设置布局
            currentToast.setView(toastLayout);

            //API 25 上拦截Toast内部的异常
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastHandlerHook.hookToastHandler(currentToast);
            }

            currentToast.show();
            lastText = message;

            // Toast.LENGTH_SHORT and LENGTH_LONG are the flags 0 and 1, not times, so they map to
            // 2000 ms and 3500 ms of suppression. Any other value is used directly as
            // milliseconds, so 5000 blocks the same text for 5 s.
            if (duration == Toast.LENGTH_SHORT) {
                startDismissTimer(2000);
            } else if (duration == Toast.LENGTH_LONG) {
                startDismissTimer(3500);
            } else {
                startDismissTimer(duration);
            }
        }
    }

    public static void showResourceWithDurationNoFlag(int strResId, int duration) {
        showResourceWithDuration(strResId, duration, false);
    }

    public static void showTextWithDurationNoFlag(String message, int duration) {
        showTextWithDuration(message, duration);
    }

    public static void showShortResource(int strResId) {
        showResourceWithDuration(strResId, Toast.LENGTH_SHORT, false);
    }

    public static void showLongResource(int strResId) {
        showResourceWithDuration(strResId, Toast.LENGTH_LONG, false);
    }

    public static void showShortText(String message) {
        showTextWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showLongText(String message) {
        showTextWithDuration(message, Toast.LENGTH_LONG);
    }

    /**
     * 替换Toast内部的Handler，拦截分发消息时的异常
     */
    public static class ToastHandlerHook {

        public static Field toastTnField;

        public static Field handlerField;

        static {
            try {
                // These fields are resolved once, when the class loads. If either field is
                // missing, the exception is printed and the field stays null; hookToastHandler
                // then throws a NullPointerException, which it catches, and the toast is shown
                // without the hook.
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);

                handlerField = toastTnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void hookToastHandler(Toast toast) {
            try {
                Object tn = toastTnField.get(toast);
                Handler handler = (Handler) handlerField.get(tn);
                // The wrapper replaces the handler inside the toast's internal TN object, so
                // messages sent to that handler run inside the wrapper's try/catch.
                handlerField.set(tn, new WrappedHandler(handler));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static class WrappedHandler extends Handler {

            public Handler delegate;

            public WrappedHandler(Handler delegate) {
                this.delegate = delegate;
            }

            @Override
            public void dispatchMessage(Message msg) {
                try {
                    // Handler.dispatchMessage either runs a message's Runnable itself or calls
                    // handleMessage below, so both paths run inside this try.
                    super.dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Forwards to the original handler so that the toast's normal show and hide
                // handling still happens.
                if (delegate != null) {
                    delegate.handleMessage(msg);
                }
            }
        }
    }
}
