/*
 * Shows custom-layout toasts at the bottom or centre of the screen and suppresses repeats of the
 * same text. The show methods skip empty text and text equal to lastMessage, and move to the main
 * thread when the calling thread has no Looper. They then inflate a layout, keep the new Toast in
 * currentToast and record the text. A CountDownTimer later clears lastMessage, so the same text
 * can appear again. Resource variants resolve the string first. On API 25, ToastCompat wraps the
 * toast's internal Handler so exceptions from its messages are printed instead of thrown.
 */
package app.util7;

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

import app.core.AppContext;
import app.resource.ResourceRefs;

import java.lang.reflect.Field;

public class ToastUtils
{
    /**
     * Most recently shown toast; each show replaces it, so cancelToast dismisses only the latest
     * one.
     */
    @Nullable
    public static Toast currentToast;
    /**
     * Text of the last shown toast. Identical requests are dropped until the timer resets it to
     * null.
     */
    @Nullable
    public static String lastMessage;

    /**
     * Returns its argument so it can be used inline; passing null lets any text show again.
     */
    public static String rememberMessage(String message)
    {
        lastMessage = message;
        return message;
    }

    /**
     * Does nothing before the first toast. The reference is kept after cancelling.
     */
    public static void cancelToast()
    {
        if (currentToast != null)
        {
            currentToast.cancel();
        }
    }

    // 到时清除记录的消息，之后相同内容可再次显示
    public static void clearLastMessageAfter(long delay)
    {
        // A zero or negative delay schedules nothing, so the remembered text stays until another
        // message replaces it.
        if (delay <= 0)
        {
            return;
        }

        // The interval equals the total, so onTick does no work and onFinish clears the remembered
        // text after delay milliseconds.
        new CountDownTimer(delay, delay)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                rememberMessage(null);
            }
        }.start();
    }

    @Nullable
    public static Looper ensureLooper()
    {
        // Returns the current thread's Looper, or prepares one when there is none; a null result
        // means preparing failed.
        Looper looper = Looper.myLooper();
        if (looper != null)
        {
            return looper;
        }

        try
        {
            Looper.prepare();
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return Looper.myLooper();
    }

    /**
     * If the string lookup throws, message stays null and the show methods return early on empty
     * text, so no toast appears.
     */
    @SuppressLint("InflateParams")
    public static void showResourceToast(int resId, int duration, boolean centerInScreen)
    {
        String message = null;
        try
        {
            message = AppContext.getContext().getString(resId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (centerInScreen)
        {
            showCenterToast(message, duration);
        }
        else
        {
            showBottomToast(message, duration);
        }
    }

    @SuppressLint("InflateParams")
    public static void showBottomToast(@Nullable String message, int duration)
    {
        // Example: calling show("Saved") twice within 2 s displays it once, because the second
        // call equals lastMessage. After the timer clears it, the same text shows again.
        if (TextUtils.isEmpty(message) || TextUtils.equals(message, lastMessage))
        {
            return;
        }

        Context context = AppContext.getContext();

        // The Toast and the CountDownTimer created later both need a Looper on this thread.
        // Without one, the call is re-posted to the main thread.
        if (Looper.myLooper() == null)
        {
            // The lambda re-enters this method on the main thread, where the empty and duplicate
            // checks run again.
            new Handler(Looper.getMainLooper()).post(() -> showBottomToast(message, duration));
            return;
        }
        if (ensureLooper() == null)
            return;

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(ResourceRefs.layout.toast_black, null);

        TextView textView = view.findViewById(ResourceRefs.id.tvToast);
        textView.setText(message);

        Toast toast = new Toast(context);
        // Offsets are in pixels, so the toast sits 300 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(duration);
        toast.setView(view);
        currentToast = toast;

        // The internal handler is wrapped only on API level 25.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
        {
            ToastCompat.hookHandler(currentToast);
        }

        currentToast.show();

        // The text is recorded only after show, so an exception earlier in this method does not
        // block a later attempt with the same text.
        lastMessage = message;
        // LENGTH_SHORT and LENGTH_LONG are flags, not milliseconds, so they map to 2000 and 3500
        // ms. Any other value is taken as milliseconds; for example, 5000 blocks the same text for
        // 5 s.
        switch (duration)
        {
            case Toast.LENGTH_SHORT:
                clearLastMessageAfter(2000);
                break;
            case Toast.LENGTH_LONG:
                clearLastMessageAfter(3500);
                break;
            default:
                clearLastMessageAfter(duration);
                break;
        }
    }

    /** The message as a short toast at the bottom of the screen. */
    public static void show(String message)
    {
        showBottomToast(message, Toast.LENGTH_SHORT);
    }

    /** The string resource as a short toast at the bottom of the screen. */
    public static void showRes(int resId)
    {
        showResourceToast(resId, Toast.LENGTH_SHORT, false);
    }

    public static void showCenterResourceToast(int resId)
    {
        showResourceToast(resId, Toast.LENGTH_SHORT, true);
    }

    public static void showCenterToast(String message)
    {
        showCenterToast(message, Toast.LENGTH_SHORT);
    }

    @SuppressLint("InflateParams")
    public static void showCenterToast(@Nullable String message, int duration)
    {
        if (TextUtils.isEmpty(message) || TextUtils.equals(message, lastMessage))
        {
            return;
        }

        Context context = AppContext.getContext();
        if (Looper.myLooper() == null)
        {
            new Handler(Looper.getMainLooper()).post(() -> showCenterToast(message, duration));
            return;
        }
        if (ensureLooper() == null)
            return;

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(ResourceRefs.layout.toast_center_black, null);

        TextView textView = view.findViewById(ResourceRefs.id.tvToast);
        textView.setText(message);

        Toast toast = new Toast(context);
        // Centred with no offset and using the centred layout; the remaining steps match the
        // bottom toast.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        currentToast = toast;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
        {
            ToastCompat.hookHandler(currentToast);
        }
        currentToast.show();

        lastMessage = message;
        switch (duration)
        {
            case Toast.LENGTH_SHORT:
                clearLastMessageAfter(2000);
                break;
            case Toast.LENGTH_LONG:
                clearLastMessageAfter(3500);
                break;
            default:
                clearLastMessageAfter(duration);
                break;
        }
    }

    public static void showLongBottomResourceToast(int resId)
    {
        showResourceToast(resId, Toast.LENGTH_LONG, false);
    }

    public static void showLongBottomToast(String message)
    {
        showBottomToast(message, Toast.LENGTH_LONG);
    }

    public static void showResourceToast(int resId, int duration)
    {
        showResourceToast(resId, duration, false);
    }

    public static void showBottomToast2(String message, int duration)
    {
        showBottomToast(message, duration);
    }

    public static void showBottomResourceToast(int resId)
    {
        showResourceToast(resId, Toast.LENGTH_SHORT, false);
    }

    public static void showBottomToast(String message)
    {
        showBottomToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Looks up Toast's private mTN field and that object's mHandler field once, by reflection. If
     * either lookup fails, the fields stay null and hookHandler fails inside its own try block,
     * where the error is only printed.
     */
    public static class ToastCompat
    {
        public static Field tnField;
        public static Field handlerField;

        static
        {
            try
            {
                Class<Toast> toastClass = Toast.class;
                tnField = toastClass.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // 用捕获异常的 Handler 替换 Toast 内部的 mHandler
        public static void hookHandler(Toast toast)
        {
            try
            {
                Object tn = tnField.get(toast);
                Handler preHandler = (Handler) handlerField.get(tn);
                // The wrapper's Handler is bound to the current thread's Looper, which the show
                // methods ensure exists. It passes messages on to the original handler.
                SafeHandler cusHandler = new SafeHandler(preHandler);
                handlerField.set(tn, cusHandler);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        /**
         * Delegates handleMessage to the wrapped handler and catches any Exception raised during
         * dispatch, so a failing toast message is printed rather than propagated.
         */
        public static class SafeHandler extends Handler
        {

            public Handler wrappedHandler;

            public SafeHandler(Handler handler)
            {
                this.wrappedHandler = handler;
            }

            @Override
            public void handleMessage(Message msg)
            {
                wrappedHandler.handleMessage(msg);
            }

            @Override
            public void dispatchMessage(Message msg)
            {
                try
                {
                    // Runs a posted Runnable directly, or otherwise calls handleMessage, which
                    // forwards to the wrapped handler; either way an Exception is caught below.
                    super.dispatchMessage(msg);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
