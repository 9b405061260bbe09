/*
 * Shows custom-layout toasts through the application context in three styles: at the bottom with a
 * fixed 300 px offset, at the bottom with a 67 dp offset, or centered on a black layout. Each show
 * method drops empty text and text equal to the last one shown. When the calling thread has no
 * looper, the method re-posts itself to the main thread. After showing, it records the text and
 * starts a timer that clears it again. The latest Toast and text are static fields shared by every
 * caller.
 */
package app.brightness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.R;

import java.lang.reflect.Field;

import app.core.AppContext;
import app.util7.ScreenUtil;

public class ToastUtil {

    // Wraps the toast's internal handler so that exceptions thrown while dispatching are swallowed.
    public static class ToastHandlerHook {
        /**
         * Both fields are looked up once in the static block. If a lookup fails, the field stays
         * null and hookToastHandler then fails inside its own try, leaving the toast unchanged.
         */
        public static Field toastTnField;
        public static Field handlerField;

        static {
            try {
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
                // Only this toast's TN object gets the wrapper; the original handler stays
                // reachable as wrappedHandler.
                handlerField.set(tn, new SafeHandler(handler));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static class SafeHandler extends Handler {
            public Handler wrappedHandler;

            public SafeHandler(Handler handler) {
                wrappedHandler = handler;
            }

            @Override
            public void handleMessage(Message msg) {
                // Delegates to the original handleMessage, which Handler.dispatchMessage reaches
                // when the message carries no callback of its own.
                wrappedHandler.handleMessage(msg);
            }

            @Override
            public void dispatchMessage(Message msg) {
                try {
                    // Only Exception is caught; an Error still propagates to the looper.
                    super.dispatchMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    public static Toast toast;
    @Nullable
    public static String text;

    public static void showShortToastResource(int resId, boolean isBottom) {
        showToastResource(resId, Toast.LENGTH_SHORT, false, isBottom);
    }

    public static void showLongToastResource(int resId, boolean isBottom) {
        showToastResource(resId, Toast.LENGTH_LONG, false, isBottom);
    }

    public static void showToastResourceWithDuration(int resId, int duration, boolean isBottom) {
        showToastResource(resId, duration, false, isBottom);
    }

    public static void showCenterToastResource(int resId, boolean isBottom) {
        showToastResource(resId, Toast.LENGTH_SHORT, true, isBottom);
    }
    @SuppressLint("InflateParams")
    public static void showToastResource(int resId, int duration, boolean center, boolean isBottom) {
        String text = null;
        try {
            // A failed resource lookup leaves text null, which every show method treats as empty
            // and ignores.
            text = AppContext.getContext().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The centered style ignores isBottom.
        if (center) {
            showCenterBlackToast(text, duration);
        } else {
            showOffsetToast(text, duration, isBottom);
        }
    }


    public static void showShortOffsetToast(String text, boolean isBottom) {
        showOffsetToast(text, Toast.LENGTH_SHORT, isBottom);
    }

    public static void showLongOffsetToast(String text, boolean isBottom) {
        showOffsetToast(text, Toast.LENGTH_LONG, isBottom);
    }

    public static void showOffsetToastWithDuration(String text, int duration, boolean isBottom) {
        showOffsetToast(text, duration, isBottom);
    }

    @SuppressLint("InflateParams")
    public static void showBottomToast(@Nullable String text, int duration) {
        // Repeats are skipped. Showing the same short text twice within 2000 ms displays it only
        // once.
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, ToastUtil.text)) {
            return;
        }
        Context context = AppContext.getContext();
        // Toast needs a looper on the calling thread. Without one, the call is re-posted to the main thread.
        if (Looper.myLooper() == null) {
            // The re-post passes the same arguments, so the empty and repeat checks run again on
            // the main thread.
            new Handler(Looper.getMainLooper()).post(() -> showBottomToast(text, duration));
            return;
        }
        if (ensureLooper() == null) return;
        View layout = LayoutInflater.from(context).inflate(R.layout.player_toast_layout, null);
        TextView tv_toast = layout.findViewById(R.id.tvToast);
        tv_toast.setText(text);
        toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(duration);
        toast.setView(layout);
        // Only API 25 (N_MR1) gets the handler wrapper.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHandlerHook.hookToastHandler(toast);
        }
        toast.show();
        ToastUtil.text = text;
        // LENGTH_SHORT and LENGTH_LONG are flag values, so they map to 2000 and 3500 ms. Any other
        // value is taken as milliseconds, which means a custom 0 or 1 is read as one of those
        // flags.
        if (duration == Toast.LENGTH_SHORT) {
			scheduleClearLastText(2000);
        } else if (duration == Toast.LENGTH_LONG) {
			scheduleClearLastText(3500);
        } else {
			scheduleClearLastText(duration);
        }
    }

    @SuppressLint("InflateParams")
    public static void showOffsetToast(@Nullable String text, int duration, boolean isBottom) {
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, ToastUtil.text)) {
            return;
        }
        Context context = AppContext.getContext();
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(() -> showOffsetToast(text, duration, isBottom));
            return;
        }
        if (ensureLooper() == null) return;
        View layout = LayoutInflater.from(context).inflate(R.layout.player_toast_layout, null);
        TextView tv_toast = layout.findViewById(R.id.tvToast);
        tv_toast.setText(text);
        toast = new Toast(context);
        // isBottom selects a 300 px offset; otherwise 67 dp is converted to pixels for the screen
        // density.
        if (isBottom) {
            toast.setGravity(Gravity.BOTTOM, 0, 300);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.toPixelsFromDp(context, 67.0F));
        }
        toast.setDuration(duration);
        toast.setView(layout);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHandlerHook.hookToastHandler(toast);
        }
        toast.show();
        ToastUtil.text = text;
        if (duration == Toast.LENGTH_SHORT) {
			scheduleClearLastText(2000);
        } else if (duration == Toast.LENGTH_LONG) {
			scheduleClearLastText(3500);
        } else {
			scheduleClearLastText(duration);
        }
    }

    // Forgets the last shown text once the toast is gone, so the same text may be shown again.
    public static void scheduleClearLastText(long mills) {
        // A zero or negative delay starts no timer, so the text stays blocked until something else
        // resets it.
        if (mills <= 0) return;
        // The tick interval equals the total time, so onTick does no work and only onFinish
        // matters. onFinish clears whatever text is current when it fires, even text set by a
        // newer toast.
        new CountDownTimer(mills, mills) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
				setLastToastText(null);
            }
        }.start();
    }

    @Nullable
    public static Looper ensureLooper() {
        // Returns the thread's looper, preparing one first if there is none. If prepare fails, the
        // failure is printed and null is returned.
        Looper looper = Looper.myLooper();
        if (looper != null) return looper;
        try {
            Looper.prepare();
            looper = Looper.myLooper();
            return looper;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void showCenterToast(String text) {
        showCenterBlackToast(text, Toast.LENGTH_SHORT);
    }

    @SuppressLint("InflateParams")
    public static void showCenterBlackToast(@Nullable String text, int duration) {
        if (TextUtils.isEmpty(text) || TextUtils.equals(text, ToastUtil.text)) {
            return;
        }
        Context context = AppContext.getContext();
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(() -> showCenterBlackToast(text, duration));
            return;
        }
        if (ensureLooper() == null) return;
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_center_black, null);
        TextView tv_toast = layout.findViewById(R.id.tvToast);
        tv_toast.setText(text);
        toast = new Toast(context);
        // Centered with no offset, using the black layout.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHandlerHook.hookToastHandler(toast);
        }
        toast.show();
        ToastUtil.text = text;
        if (duration == Toast.LENGTH_SHORT) {
			scheduleClearLastText(2000);
        } else if (duration == Toast.LENGTH_LONG) {
			scheduleClearLastText(3500);
        } else {
			scheduleClearLastText(duration);
        }
    }

    public static String setLastToastText(String text) {
        return ToastUtil.text = text;
    }

    public static void cancelToast() {
        // Cancels only the toast in the static field and leaves the remembered text, so the same
        // text stays blocked until its timer fires.
        if (toast != null) {
            toast.cancel();
        }
    }

}
