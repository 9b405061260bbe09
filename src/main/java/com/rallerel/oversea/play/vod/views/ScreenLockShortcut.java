/*
 * Shows a brief centred overlay on the host activity's window, fades it in, hides it after a delay
 * and then detaches it. On construction the view inflates its layout, starts fully transparent and
 * attaches itself to the activity's decor view. A call to postShow starts a chain on the handler:
 * show, then hide 1500 ms later, then removal after the fade-out ends. A click can flip the shared
 * state field, and removal is scheduled whenever that field leaves the values 1 and 2. The static
 * find method looks the overlay up again by its fixed view id.
 */
package com.rallerel.oversea.play.vod.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.util7.DeviceInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import device.DeviceUtils;

public class ScreenLockShortcut extends MgFrameLayout {
    public static final String TAG = "ScreenLockShortcut";
    /**
     * Set to null once removal runs, so every later post call becomes a no-op.
     */
    public InnerHandler handler;
    public ShortcutCallback callback;
    public Context context;
    public ImageView icon;
    public TextView tips;
    /**
     * Holds the scene passed to postShow, and clicks can flip it; only 1 (showing) and 2 (hiding)
     * keep the overlay alive.
     */
    public int state;

    public void setCallback(ShortcutCallback callback) {
        this.callback = callback;
    }

    public static class InnerHandler extends Handler {

        public static final int MSG_SHOW = 1;
        public static final int MSG_HIDE = 2;
        public static final int MSG_REMOVE = 3;

        /**
         * Held weakly so queued messages do not keep the view reachable; a collected view makes
         * every message a no-op.
         */
        public WeakReference<ScreenLockShortcut> shortcutRef;

        public InnerHandler(ScreenLockShortcut shortcut) {
            this.shortcutRef = new WeakReference<>(shortcut);
        }
        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
                if (shortcutRef == null) return;
                ScreenLockShortcut shortcut = shortcutRef.get();
                if (shortcut == null) return;
                Context context = shortcut.context;
                Activity activity = DeviceInfo.findActivity(context);
                // Each message is dropped once the host activity is gone or finishing, so no view
                // work runs on a dead window.
                if (activity == null || activity.isFinishing()) return;
                switch (msg.what) {
                    case MSG_SHOW:
                        shortcut.show();
                        break;
                    case MSG_HIDE:
                        shortcut.hide();
                        break;
                    case MSG_REMOVE:
                        shortcut.remove();
                        break;
                    default:
                }
        }
    }

    public interface ShortcutCallback {
        /**
         * Gets whether the state is currently showing; returning true consumes the click, leaving
         * the state and clickability unchanged.
         */
        boolean intercept(boolean isShow);
    }

    public static class StateConstants {
        public static final int STATE_SHOWING = 1; // 展示中
        public static final int STATE_HIDING = 2; // 隐藏中
    }

    static class ShortcutClickListener implements View.OnClickListener {

        private final ScreenLockShortcut shortcut;

        ShortcutClickListener(ScreenLockShortcut shortcut) {
            this.shortcut = shortcut;
        }

        @Override
        public void onClick(View v) {
            if (shortcut.callback != null && shortcut.callback.intercept(shortcut.state == StateConstants.STATE_SHOWING)) {
                return;
            }
            // Flips between the two states; any other state becomes 3
            shortcut.state = ~shortcut.state & (StateConstants.STATE_SHOWING | StateConstants.STATE_HIDING);
            shortcut.refreshUi();
            // Clickability is turned off after a handled click, so each overlay accepts at most
            // one state flip.
            shortcut.setClickable(false);
        }
    }

    static class ShortcutAnimatorListener extends AnimatorListenerAdapter {

        private final ScreenLockShortcut shortcut;

        ShortcutAnimatorListener(ScreenLockShortcut shortcut) {
            this.shortcut = shortcut;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removal is only scheduled after the fade-out has finished, so the view is not
            // detached mid-animation.
            shortcut.postRemove();
        }
    }

    public ScreenLockShortcut(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ScreenLockShortcut(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ScreenLockShortcut(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_screen_lock_shortcut, this, true);
        icon = findViewById(ResourceIds.ViewIds.iv_icon);
        tips = findViewById(ResourceIds.ViewIds.tv_tips);
        // Starts invisible; show is the only place the alpha is animated up to 1.
        setAlpha(0f);
        handler = new ScreenLockShortcut.InnerHandler(this);
        // This fixed id is what find uses to locate the overlay in the decor view.
        setId(ResourceIds.ViewIds.id_screen_lock_shortcut);
        Activity activity = DeviceInfo.findActivity(context);
        if (activity != null && !activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Added straight to the decor view, so it draws above the activity's content; with no
            // live activity it stays unattached.
            decorView.addView(this, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        setOnClickListener(new ShortcutClickListener(this));
    }

    @WithTryCatchRuntime
    public void postShow(int scene) {
        // The scene is stored unchecked; for example, postShow(0) still shows after 500 ms, but
        // show then calls refreshUi, which posts removal, and removal clears the pending hide.
        state = scene;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_SHOW, 500);
        }
    }

    @WithTryCatchRuntime
    private void show() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Centres the overlay within the decor view.
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        ObjectAnimator.ofFloat(this, "alpha", 0, 1).setDuration(200).start();
        // Hide is queued before refreshUi runs, so a removal posted by refreshUi wipes this hide
        // along with every other pending message.
        postHide();
        refreshUi();
    }

    @WithTryCatchRuntime
    private void postHide() {
        if (handler != null)  {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 1500);
        }
    }

    @WithTryCatchRuntime
    private void refreshUi() {
        // Neither showing nor hiding: the shortcut is no longer needed
        if (state != StateConstants.STATE_SHOWING && state != StateConstants.STATE_HIDING) {
            postRemove();
        }
    }

    @WithTryCatchRuntime
    private void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        animator.addListener(new ShortcutAnimatorListener(this));
        animator.setDuration(200).start();
    }

    @WithTryCatchRuntime
    public void postRemove() {
        if (handler != null) {
            boolean longDelay = DeviceUtils.needsLongerDelay();
            // Removal waits 300 ms when the device check asks for a longer delay, otherwise 200
            // ms.
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_REMOVE, longDelay ? 300 : 200);
        }
    }

    @WithTryCatchRuntime
    private void remove() {
        // Dropping the callback stops any further intercept calls from a click.
        callback = null;
        clearAnimation();
        // This also nulls the handler, so any show, hide or remove posted later is ignored.
        removeAllMessages();
        ViewGroup group = (ViewGroup) getParent();
        if (group != null) {
            group.removeView(this);
        }
    }

    @WithTryCatchRuntime
    private void removeAllMessages() {
        if (handler == null) return;
        // A null token removes every pending message of all three kinds.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public boolean isShowing() {
        return state == StateConstants.STATE_SHOWING;
    }

    public boolean isHidden() {
        return state == StateConstants.STATE_HIDING;
    }

    @Nullable
    @WithTryCatchRuntime
    public static ScreenLockShortcut find(Context context) {
        Activity activity = DeviceInfo.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Returns null when no view with the overlay id is in the window, for example after it has
        // been removed.
        return activity.getWindow().getDecorView().findViewById(ResourceIds.ViewIds.id_screen_lock_shortcut);
    }
}
