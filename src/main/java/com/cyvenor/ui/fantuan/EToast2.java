/*
 * Shows a short text message by adding a Toast's custom view straight to the WindowManager, then
 * removing it after 2000 or 3500 ms. The static fields currentToast, timer and cancelHandler are
 * shared by every instance, so only one message is on screen at a time, and a later show reuses
 * the visible view. Control runs from make or makeText to show, which adds the view and starts a
 * Timer. The TimerTask posts a message to cancelHandler, and handling it calls cancel, which
 * removes the view and clears the shared state for the next message.
 */
package com.cyvenor.ui.fantuan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.util.OverlayPermissions;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义TOAST
 * 使用自定义的view 添加到窗口
 */
@SuppressWarnings("deprecation")
public class EToast2 {

    /**
     * Show the view or text notification for a short period of time.
     * This is the default.
     */
    public static final int LENGTH_SHORT = 0;

    /**
     * Show the view or text notification for a long period of time.
     */
    public static final int LENGTH_LONG = 1;

    /**
     * Taken from the context in the constructor and set to null by cancelInternal.
     */
    private WindowManager windowManager;

    /**
     * Built only when no message is visible; otherwise it stays null.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Holds the inflated layout; the view is added to the WindowManager directly rather than shown
     * through the Toast.
     */
    private Toast toast;

    private View layout;

    /**
     * The view that showInternal adds and cancelInternal removes.
     */
    private View view;

    /**
     * Non-null while a message is displayed; it decides whether the constructor builds a new view
     * and whether showInternal adds or updates.
     */
    private static Toast currentToast;

    private CharSequence text;

    /**
     * The single pending countdown, replaced on every show.
     */
    private static Timer timer;

    /**
     * Milliseconds before removal; a duration other than LENGTH_SHORT or LENGTH_LONG keeps 2000.
     */
    private Long duration = 2000l;

    static Handler cancelHandler;

    /**
     * Only builds the instance; nothing appears until show is called.
     */
    public static EToast2 make(Context context, CharSequence text, int duration) {
        return new EToast2(context, text, duration);
    }

    public static EToast2 makeText(Context context, int resId, int duration) {
        // toString drops any styling spans that the resource text carries.
        return make(context, context.getText(resId).toString(), duration);

    }

    @SuppressLint("WrongConstant")
    @SuppressWarnings("ResourceType")
    private EToast2(Context context, CharSequence text, int duration) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.text = text;
        // For example, duration 1 gives 3500 ms and duration 7 keeps 2000 ms, while
        // toast.setDuration still receives the raw int.
        if(duration == LENGTH_SHORT){
            this.duration = 2000l;
        }else if(duration==LENGTH_LONG){
            this.duration = 3500l;
        }
        // When a message is already visible, nothing is inflated, so view and layoutParams stay
        // null and showInternal only swaps the text.
        if(currentToast == null){
            layout = LayoutInflater.from(context).inflate(R.layout.toast_black, null);
            toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM, 0, 300);
            toast.setDuration(duration);
            toast.setView(layout);
            TextView tv = (TextView) layout.findViewById(R.id.tvToast);
            tv.setText(text);
            view = toast.getView();
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = android.R.style.Animation_Toast;
            // Not focusable and not touchable, so touches pass through to the app beneath; the
            // screen is kept on while it shows.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.y = 300;

            // Above M, an overlay type is set only when overlay permission is granted; otherwise
            // type keeps the LayoutParams default of TYPE_APPLICATION.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                if (OverlayPermissions.canDrawOverlays(context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                }
            }else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        // The handler is static and built with no Looper argument, so it binds to the calling
        // thread's looper; that thread must have one. It holds no instance: each message carries
        // the toast to cancel, until cancelInternal clears it.
        if (cancelHandler == null) {
            cancelHandler = createCancelHandler();
        }

    }

    /**
     * Only messages whose obj is an EToast2 cancel that instance; any other message is ignored.
     */
    private static Handler createCancelHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj instanceof EToast2) {
                    ((EToast2) msg.obj).cancel();
                }
            }
        };
    }

    /**
     * The weak reference lets a pending message skip cancel if the toast has already been
     * collected.
     */
    private static class ToastHandler extends Handler {

        private WeakReference<EToast2> toastRef;

        public ToastHandler(EToast2 toast) {
            toastRef = new WeakReference<>(toast);
        }

        @Override
        public void handleMessage(Message msg) {
            if (toastRef.get() != null) {
                toastRef.get().cancel();
            }
        }
    }

    @WithTryCatchRuntime
    public void show(){
        showInternal(this);
    }

    /**
     * Null or empty text shows nothing. The first show adds the view and records currentToast; a
     * show while one is visible restarts the countdown and puts this instance's text on the visible toast.
     */
    static final void showInternal(final EToast2 toast) {
        if (!TextUtils.isEmpty(toast.text)) {
            if (currentToast == null) {
                currentToast = toast.toast;
                if(toast.windowManager != null && toast.view != null){
                    toast.windowManager.addView(toast.view, toast.layoutParams);
                }
            }else {
                // Stops the earlier countdown so the earlier message's removal does not cut the
                // new one short.
                timer.cancel();
                View shownView = currentToast.getView();
                if(shownView !=null){
                    TextView textView = (TextView) shownView.findViewById(R.id.tvToast);
                    textView.setText(toast.text);
                }
            }
            if (cancelHandler == null) {
                cancelHandler = createCancelHandler();
            }
            // The local copy fixes the handler at scheduling time, even if cancelInternal later
            // clears the static field.
            final Handler handler = cancelHandler;
            // A new Timer is needed because a cancelled Timer cannot schedule further tasks.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so removal is posted to the handler's
                    // looper; with LENGTH_LONG this fires 3500 ms after show.
                    handler.obtainMessage(0, toast).sendToTarget();
                }
            }, toast.duration);
        }
    }

    @WithTryCatchRuntime
    public void cancel(){
        cancelInternal(this);
    }

    static final void cancelInternal(EToast2 toast) {
        try {
            // Removes the view of the visible toast when there is one, else this instance's own
            // view.
            View shownView = currentToast != null ? currentToast.getView() : toast.view;
            if(toast.windowManager != null && shownView != null){
                toast.windowManager.removeView(shownView);
            }
        } catch (IllegalArgumentException e) {
            //windowManager 中的view 已经从windowManager中移除，或者view没有被添加过
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (currentToast != null) {
            currentToast.cancel();
            // Clearing this makes the next constructor inflate a fresh view.
            currentToast = null;
        }
        toast.toast = null;
        toast.view = null;
        // Cleared here so the next construction or show creates a new handler.
        cancelHandler = null;
        toast.windowManager = null;
    }

    /**
     * 设置提示信息
     * @param msg
     */
    public void setText(CharSequence msg){
        // layout is null for an instance built while another message was visible, and the call
        // then does nothing; the text field used by showInternal is not changed.
        if (layout != null) {
            TextView tv = (TextView) layout.findViewById(R.id.tvToast);
            tv.setText(msg);
        }
    }

}
