/*
 * Shows a centered overlay button that attaches itself to the host activity's decor view when
 * constructed, fades in, fades out and then detaches. postShow records a scene and starts a
 * handler-driven chain. show runs 500 ms later, fades in over 200 ms and schedules hide 1500 ms
 * on. hide fades out, and its animation listener posts removal. remove detaches the view and drops
 * its handler. The state field is shared with the click listener, which toggles it between the two
 * scenes.
 */
package com.rallerel.oversea.play.views;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.device.DeviceHelper;
import app.util.DeviceInfo;
import app.core.play.res.R;

import java.lang.ref.WeakReference;

/**
 * 锁屏快捷按钮.
 */

public class ScreenLockShortcut extends MgFrameLayout {

    private static final String TAG = "ScreenLockShortcut";

    /** postShow 的场景取值 */
    public static class ShortcutState {
        /**
         * The values are single bits, 1 and 2, so the click listener can flip one into the other
         * with a bitwise complement masked by their union.
         */
        public static final int SHOWING = 1;
        public static final int HIDING = 2;
    }

    /**
     * Kept to look up the host activity when the view is built, and again in the handler before
     * each message runs.
     */
    private Context context;
    /** 图标视图 */
    private ImageView iconView;
    /** 文案视图 */
    private TextView tipsView;
    /** 当前状态 */
    private int state;
    /** handler */
    private InnerHandler handler;
    /** 回调 */
    private ShortcutCallback callback;

    /**
     * Each constructor inflates and attaches at once, so building an instance with a live activity
     * context puts it in the window, still fully transparent.
     */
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

    // 判断当前状态是否为【显示】状态
    public boolean isShowing() {
        // state starts at 0, so before postShow neither isShowing nor isHiding is true.
        return state == ShortcutState.SHOWING;
    }

    // 是否为【隐藏】状态
    public boolean isHiding() {
        return state == ShortcutState.HIDING;
    }

    /**
     * Cleared by remove(), so a callback is not kept once the view is detached.
     */
    public void setCallback(ShortcutCallback callback) {
        this.callback = callback;
    }

    /** 找到锁屏按钮 */
    @Nullable
    @WithTryCatchRuntime
    public static ScreenLockShortcut find(final Context context) {
        // initViews gives every instance this id, so the lookup returns the attached instance, or
        // the first match if several were added. It returns null when the context has no live
        // activity.
        Activity activity = DeviceInfo.getActivity(context);
        return activity != null && !activity.isFinishing() ?
                activity.getWindow().getDecorView().findViewById(R.id.id_screen_lock_shortcut) : null;
    }

    // 初始化视图
    @WithTryCatchRuntime
    private void initViews() {
        // attachToRoot is true, so the layout's children are added directly into this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_screen_lock_shortcut, this, true);
        iconView = findViewById(R.id.iv_icon);
        tipsView = findViewById(R.id.tv_tips);
        // Starts invisible; show() animates alpha from 0 to 1.
        setAlpha(0f);
        // A Handler built without a Looper binds to the current thread's looper, so the view must
        // be created on a thread that has one.
        handler = new InnerHandler(this);
        setId(R.id.id_screen_lock_shortcut);
        Activity activity = DeviceInfo.getActivity(context);
        // Skipped when there is no live activity, leaving the view detached.
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup)activity.getWindow().getDecorView()).addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setOnClickListener(new ShortcutClickListener(this));
    }

    /** 记录场景并延迟【显示】 */
    @WithTryCatchRuntime
    public void postShow(int scene) {
        // Any int is stored. For example, postShow(0) shows at 500 ms, then refreshUi posts
        // removal, and remove at about 700 ms cancels the pending hide.
        state = scene;
        // handler is null after remove(), so calling this on a removed instance does nothing.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_SHOW, 500);
        }
    }

    /** 延迟【隐藏】 */
    @WithTryCatchRuntime
    private void postHide() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 1500);
        }
    }

    /*
     * 延迟移除自身
     * */
    @WithTryCatchRuntime
    public void postRemove() {
        // Removal waits 300 ms below Marshmallow and 200 ms otherwise.
        final int delayMillis = DeviceHelper.isBelowMarshmallow() ? 300 : 200;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_REMOVE, delayMillis);
        }
    }

    /*
     * 固定中心显示
     * */
    @WithTryCatchRuntime
    private void show() {
        // The cast expects FrameLayout params from the parent that initViews added this view to.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this
                .getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        this.setLayoutParams(params);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // Hide is queued 1500 ms after the 200 ms fade-in starts, so the button stays fully
        // visible for about 1300 ms.
        postHide();
        refreshUi();
    }

    // 淡出后移除
    @WithTryCatchRuntime
    private void hide() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // When the fade-out ends, the listener posts the delayed removal.
        objectAnimator.addListener(new ShortcutAnimatorListener(this));
        objectAnimator.setDuration(200).start();
    }

    @WithTryCatchRuntime
    private void remove() {
        // Queued messages and the callback are dropped before detaching, so no show, hide or
        // remove message runs on the detached view.
        callback = null;
        this.clearAnimation();
        removeAllMessages();
        if (getParent() != null) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    // 状态不再是两种场景之一时移除
    @WithTryCatchRuntime
    private void refreshUi() {
        // Only values other than the two scenes lead to removal.
        if (state != ShortcutState.SHOWING && state != ShortcutState.HIDING) {
            postRemove();
        }
    }

    @WithTryCatchRuntime
    private void removeAllMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler turns every later post call into a no-op.
            handler = null;
        }
    }

    public static class InnerHandler extends Handler {

        private static final int MSG_SHOW = 0x1;

        private static final int MSG_HIDE = 0x2;

        private static final int MSG_REMOVE = 0x3;

        /**
         * Held weakly so that queued messages do not keep the view reachable.
         */
        public WeakReference<ScreenLockShortcut> shortcutRef;

        public InnerHandler(ScreenLockShortcut shortcut) {
            shortcutRef = new WeakReference<>(shortcut);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            if (shortcutRef == null) {
                return;
            }
            final ScreenLockShortcut shortcut = shortcutRef.get();
            if (shortcut == null) {
                return;
            }
            // Messages are ignored once the activity is gone or finishing.
            Activity activity = DeviceInfo.getActivity(shortcut.context);
            if (activity == null || activity.isFinishing()) {
                return;
            }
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
                    break;
            }
        }
    }

    public interface ShortcutCallback {
        /**
         * Receives true when the state is SHOWING. Returning true consumes the click and leaves
         * the state unchanged.
         */
        boolean onInterceptClick(boolean isNowState);
    }
    /**
     * Package-private accessors let ShortcutClickListener read and write the state and trigger
     * refreshUi.
     */
    ShortcutCallback callback(){return this.callback;}
    int state(){return this.state;}
    int state(int state){return this.state = state;}
    void requestRefreshUi(){refreshUi();}

}
