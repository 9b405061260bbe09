/*
 * Shows a notification card on top of an Activity's content, slides it in, and can hide it after a
 * delay or on a tap or swipe. The helper is a Handler bound to the main looper. showNotification
 * builds a NotificationViewHolder and posts MSG_ADD, and handleMessage sends each message to the
 * add or hide path. Both post methods first clear every pending message, so only the most recent
 * request survives; a new show drops a pending auto-hide. The holder owns the inflated views, a
 * weak reference to the Activity and the attached and animating flags, and its touch listener
 * posts swipe or tap hide messages back to the helper.
 */
package com.cyvenor.notification.mqtt;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mqtt.bean.NotificationEntity;

import java.lang.ref.WeakReference;

public class NotificationViewHelper extends Handler {

    public interface ShowListener {
        void onShow();
    }

    public interface DismissListener {
        void onDismiss();
    }

    ShowListener showListener;
    DismissListener dismissListener;

    /**
     * MSG_ADD and MSG_HIDE are posted by the helper itself; MSG_TAP_HIDE and MSG_SWIPE_HIDE come
     * from the holder's touch listener.
     */
    public static final int MSG_ADD = 1;
    public static final int MSG_HIDE = 2;

    public static final int MSG_TAP_HIDE = 100, MSG_SWIPE_HIDE = 101;

    /**
     * Binding to the main looper makes handleMessage, and so every view add and remove, run on the
     * UI thread whatever thread posted the message.
     */
    public NotificationViewHelper() {
        super(Looper.getMainLooper());
    }

    private final void doShowNotification(Activity activity, NotificationEntity data, int durationSec) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The holder, including inflating its layout, is built on the calling thread; only
        // attaching it to the Activity waits for MSG_ADD.
        NotificationViewHolder holder = new NotificationViewHolder(activity, this, data);
        holder.durationSec = durationSec;
        postMessage(Message.obtain(this, MSG_ADD, holder));
    }

    @WithTryCatchRuntime
    public void showNotification(Activity activity, NotificationEntity data, int durationSec) {
        doShowNotification(activity, data, durationSec);
    }

    private final void doAddNotification(NotificationViewHolder holder) {
        // The Activity is held weakly, so it may be gone or finishing by the time the queued
        // message runs; the card is then dropped.
        Activity activity = holder.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView layers the card over the existing content, full width and as tall as its
        // content.
        activity.addContentView(holder.view, params);
        holder.attached = true;
        // Slide-in waits for the first global layout so it runs on a measured view; the listener
        // removes itself first so it fires only once.
        holder.addLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @WithTryCatchRuntime
            public void onGlobalLayout() {
                doGlobalLayout();
            }

            private final void doGlobalLayout() {
                holder.removeLayoutListener(this);
                holder.slideIn();
                if (showListener != null) {
                    showListener.onShow();
                }
                // A duration of 0 or less schedules no auto-hide, so the card stays until it is
                // tapped or swiped. For 5 seconds the delay is 5 * 1000L = 5000 ms; the long
                // multiply avoids int overflow.
                if (holder.durationSec > 0) {
                    postMessageDelayed(Message.obtain(NotificationViewHelper.this, MSG_HIDE, holder), holder.durationSec * 1000L);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void addNotification(NotificationViewHolder holder) {
        doAddNotification(holder);
    }

    private final void doHideNotification(NotificationViewHolder holder, boolean withAnimator) {
        Activity activity = holder.activityRef.get();

        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With the animator, removal and onDismiss run only when slideOut finishes. slideOut
        // returns at once while another slide-out is running, so that second call's runnable never
        // runs.
        if (withAnimator) {
            holder.slideOut(new Runnable() {
                @Override
                @WithTryCatchRuntime
                public void run() {
                    doRun();
                }

                private final void doRun() {
                    removeHolderView(holder);

                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
        } else {
            removeHolderView(holder);

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    @WithTryCatchRuntime
    private void hideNotification(NotificationViewHolder holder, boolean withAnimator) {
        doHideNotification(holder, withAnimator);
    }

    private void removeHolderView(NotificationViewHolder holder) {
        Activity activity = holder.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = holder.view;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Clearing attached makes the touch listener ignore later gestures on this holder.
        holder.attached = false;
    }

    private void postMessage(Message msg) {
        // Passing null removes every pending message and callback on this handler, not just those
        // of one holder.
        removeCallbacksAndMessages(null);
        sendMessage(msg);
    }

    /**
     * Package-private so the layout callback in doAddNotification can schedule the auto-hide.
     */
    final void postMessageDelayed(Message msg, long delayMillis) {
        removeCallbacksAndMessages(null);
        sendMessageDelayed(msg, delayMillis);
    }

    private final void doHandleMessage(Message msg) {
        NotificationViewHolder holder = (NotificationViewHolder) msg.obj;
        // A null obj returns before the switch, so the default branch only sees messages that
        // carry an object.
        if (holder == null) {
            return;
        }
        switch (msg.what) {
            case MSG_ADD:
                addNotification(holder);
                break;

            case MSG_HIDE:
                hideNotification(holder, true);
                break;

            case MSG_TAP_HIDE:
                // A tap notifies hideListener before the card is removed without animation. A
                // swipe starts the animated hide first and notifies hideListener at once, before
                // the slide-out ends.
                if (hideListener != null) {
                    hideListener.onTapHide();
                }
                hideNotification(holder, false);
                break;

            case MSG_SWIPE_HIDE:
                hideNotification(holder, true);

                if (hideListener != null) {
                    hideListener.onSwipeHide();
                }
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void handleMessage(Message msg) {
        doHandleMessage(msg);
    }

    static class NotificationViewHolder {
        final NotificationViewHelper helper;
        /**
         * notifyView is the card inside the root view; it is the node that is animated and
         * hit-tested for taps.
         */
        final View notifyView;
        long durationSec;
        /**
         * A weak reference keeps a queued holder from holding the Activity in memory on its own.
         */
        private final WeakReference<Activity> activityRef;
        private final View view;
        private final View container;
        private final TextView titleView;
        private final TextView contentView;
        private final ImageView imageView;
        boolean attached = false;
        boolean animating = false;

        NotificationViewHolder(Activity activity, NotificationViewHelper helper, NotificationEntity data) {
            activityRef = new WeakReference<>(activity);
            this.helper = helper;

            view = inflateView(activity, R.layout.layout_layer_notify_view);
            notifyView = view.findViewById(R.id.layer_notify_view);

            container = view.findViewById(R.id.layer_notify_view_container);
            // Card width is the smaller of 355dp and the screen width minus 32dp on each side. For
            // example, a 1080px screen where 32dp is 96px and 355dp is 1065px gives min(1065, 1080
            // - 192) = 888px.
            int maxWith = ScreenUtil.dip2px((Context) activity, 355f);
            int screenWith = ScreenUtil.getScreenWidth((Context) activity) - 2 * ScreenUtil.dip2px((Context) activity, 32f);
            container.getLayoutParams().width = Math.min(maxWith, screenWith);

            titleView =  view.findViewById(R.id.layer_notify_title);
            contentView =  view.findViewById(R.id.layer_notify_content);
            imageView =  view.findViewById(R.id.layer_notify_image);

            // When content is drawn behind the status bar, top padding of the bar's height keeps
            // the card below it.
            if (isImmersive(activity)) {
                view.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);
            }

            // A drag of more than 50px dismisses with animation, a tap inside the card dismisses at once.
            view.setOnTouchListener(new View.OnTouchListener() {
                private int downX, downY;
                private boolean swiped;

                {
                    swiped = false;
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                @WithTryCatchRuntime
                public boolean onTouch(View v, MotionEvent event) {
                    return doTouch(v, event);
                }

                private final boolean doTouch(View v, MotionEvent event) {
                    // Coordinates are stored on DOWN, and swiped is reset so each new gesture can
                    // swipe once.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        swiped = false;

                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        int dx = Math.abs(downX - (int) event.getX());
                        int dy = Math.abs(downY - (int) event.getY());

                        // A move of more than 50 on either axis counts as a swipe; down at (100,
                        // 40) then a move to (100, 95) gives dy = 55. The swiped flag lets the
                        // gesture post MSG_SWIPE_HIDE only once.
                        if ((dx > 50 || dy > 50) && attached && !swiped && helper != null) {
                            swiped = true;
                            helper.postMessage(Message.obtain(helper, NotificationViewHelper.MSG_SWIPE_HIDE, NotificationViewHolder.this));
                        }

                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            && attached && !swiped && helper != null) {

                        Rect rect = new Rect();
                        notifyView.getGlobalVisibleRect(rect);
                        // An UP counts as a tap only if it lies strictly inside the card's visible
                        // rect; other taps on the root do nothing.
                        if (rect.left < event.getX() && event.getX() < rect.right && rect.top < event.getY() && event.getY() < rect.bottom) {
                            helper.postMessage(Message.obtain(helper, NotificationViewHelper.MSG_TAP_HIDE, NotificationViewHolder.this));
                        }
                    }

                    // Returning true consumes every event, so the listener gets the whole gesture.
                    return true;
                }
            });

            titleView.setText(data.title);
            contentView.setText(data.content);
            // An empty or null image URL shows a fixed placeholder. Otherwise the image loads with
            // rounded corners of radius 10 and a rounded placeholder.
            if (TextUtils.isEmpty(data.img)) {
                imageView.setImageResource(com.teltenix.R.drawable.shape_placeholder);

            } else {
                ImageRequestOptions requestBuilder = ImageRequestOptions.newBuilder(ImageLoader.defaultConfig)
                        .setPlaceholder(com.teltenix.R.drawable.shape_coreners_placeholder)
                        .setRoundCorner(true)
                        .setCornerRadius(10)
                        .build();
                ImageLoader.load(imageView, data.img, requestBuilder, null);
            }
        }

        private View inflateView(Activity activity, int resource) {
            // The layout is inflated with the application context and no parent, so the root gets
            // its layout params later from addContentView.
            return LayoutInflater.from(activity.getApplicationContext()).inflate(resource, null);
        }

        private void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
            // requestLayout makes sure a layout pass follows, so the global layout listener added
            // below gets called.
            this.view.requestLayout();

            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                observer.addOnGlobalLayoutListener(listener);
            }
        }

        final void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(listener);
            }
        }

        final void slideIn() {
            // Slides the card down from 360 units above its place to its resting position over 370
            // ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(notifyView, "translationY", -360, 0).setDuration(370);
            animator.start();
        }

        private void slideOut(final Runnable runnable) {
            // The animating flag lets only one slide-out run at a time.
            if (animating) {
                return;
            }
            animating = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(notifyView, "translationY", 0, -360).setDuration(370);

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationEnd(Animator animation) {
                    doAnimationEnd(animation);
                }

                private final void doAnimationEnd(Animator animation) {
                    animating = false;

                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel only the flag is cleared; the runnable is not run, so the view is
                    // not removed and onDismiss is not called.
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }

        // True when the content is laid out behind the status bar.
        @WithTryCatchRuntime
        private static boolean isImmersive(Activity activity) {
            return doIsImmersive(activity);
        }

        private static final boolean doIsImmersive(Activity activity) {
            View decorView = activity.getWindow().getDecorView();
            // Masks the decor view's visibility bits and tests whether
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN is set.
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
    }

    /**
     * Tells the caller how the user dismissed the card, as distinct from the general
     * DismissListener, which also fires after an auto-hide.
     */
    public interface HideCallback {
        void onTapHide();

        void onSwipeHide();
    }

    private HideCallback hideListener;

    /**
     * Each setter returns the helper so calls can be chained; the listeners are read when messages
     * and callbacks run on the main thread.
     */
    public NotificationViewHelper setShowListener(ShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public NotificationViewHelper setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public NotificationViewHelper setHideListener(HideCallback hideListener) {
        this.hideListener = hideListener;
        return this;
    }

}
