/*
 * Shows a floating volume or brightness indicator, made of an icon and a GestureTipProgress. It is
 * attached to the hosting Activity's decor view when constructed and found there again through its
 * fixed id by find. Callers store the mode and ask for show or hide through the post methods.
 * These go through a Handler that drops the message when the bar has been garbage-collected or the
 * Activity is gone or finishing. Showing fades the bar in and places it below the status bar.
 * Hiding fades it out, and BarHideListener then removes it from its parent.
 */
package com.rallerel.oversea.lansaza.widget;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import screen.ScreenSizeUtils;

import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

/**
 * 手势提示区域
 */
public class GestureTipsBar extends MgFrameLayout {


    private static final String TAG = "GestureTipsBar";
    private Context mContext;
    private ImageView mIcon;
    private GestureTipProgress mProgress;
    /**
     * 0 matches neither mode, so showing with it removes the bar instead.
     */
    private int mMode = 0;
    /**
     * Set after the first show runs. Nothing here clears it, so later show messages return early.
     */
    private boolean show;


    public boolean isBrightnessMode() {
        return mMode == Mode.MODE_BRIGHTNESS;
    }

    public boolean isVolumeMode() {
        return mMode == Mode.MODE_VOLUME;
    }

    private static class Mode {
        public static final int MODE_VOLUME = 1;
        public static final int MODE_BRIGHTNESS = 2;
    }

    /**
     * Holds the bar through a WeakReference so that queued or delayed messages do not keep the bar
     * and its Context reachable.
     */
    private static class InnerHandler extends Handler {

        public static final int MSG_SHOW = 1;
        public static final int MSG_HIDE = 2;

        private WeakReference<GestureTipsBar> barRef;


        public InnerHandler(GestureTipsBar bar) {
            barRef = new WeakReference<>(bar);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            if (barRef == null) {
                return;
            }
            GestureTipsBar bar = barRef.get();
            if (bar == null) {
                return;
            }
            // Messages are ignored once the Activity is finishing, so no animation or layout
            // change runs on a closing screen.
            Activity activity = DeviceInfo.getActivity(bar.mContext);
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW:
                    bar.show();
                    break;
                case MSG_HIDE:
                    bar.hide();
                    break;
            }
        }
    }

    /**
     * Created in initViews, which every constructor calls, before any post method can be used.
     */
    private InnerHandler mHanlder;


    public GestureTipsBar(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public int getMaxProgress() {
        if (mProgress != null) {
            return mProgress.getMaxProgress();
        }
        // Falls back to 100, the same value as GestureTipProgress.DEFAULT_MAX_PROGRESS.
        return 100;
    }

    /**
     * 延迟隐藏控制栏
     */
    @WithTryCatchRuntime
    public void postHideDelay(long deley) {
        // The delay is in milliseconds. A later remove() cancels it along with every other pending
        // message.
        mHanlder.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, deley);
    }

    @WithTryCatchRuntime
    private void hide() {
        // The fade always starts from fully opaque, whatever the current alpha is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0);
        // Removal waits for the animation to end, so the bar stays attached for the 200 ms fade.
        animator.addListener(new BarHideListener(this));
        animator.setDuration(200).start();
    }

    /**
     * 隐藏控制栏
     */
    @WithTryCatchRuntime
    public void postHide() {
        mHanlder.sendEmptyMessage(InnerHandler.MSG_HIDE);
    }


    @WithTryCatchRuntime
    private void show() {
        if (show) {
            return;
        }
        // The cast requires FrameLayout.LayoutParams, which the bar has when it is attached to a
        // FrameLayout such as the decor view.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Places the bar 15 dp below the bottom of the status bar.
        layoutParams.topMargin = ScreenUtil.toPixelsFromDp(mContext, 15.0F) + ScreenSizeUtils.getStatusBarHeight(mContext);
        setLayoutParams(layoutParams);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        objectAnimator.setDuration(200).start();
        switch (mMode) {
            case Mode.MODE_BRIGHTNESS:
                mIcon.setImageResource(R.drawable.icon_light_all);
                break;
            case Mode.MODE_VOLUME:
                // Zero volume shows the closed icon; any positive progress shows the open one.
                if (mProgress.getProgress() > 0) {
                    mIcon.setImageResource(R.drawable.icon_volume_open);
                } else {
                    mIcon.setImageResource(R.drawable.icon_volume_close);
                }
                break;
            default:
                // An unknown mode detaches the bar, yet the show flag is still set afterward.
                remove();
        }
        show = true;
    }

    /**
     * 根据模式显示控制栏
     */
    @WithTryCatchRuntime
    public void postShow(int mode) {
        // The mode is stored now but read only when the show message runs, so a second postShow
        // before then overrides the first one's mode.
        this.mMode = mode;
        mHanlder.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    @WithTryCatchRuntime
    public void remove() {
        // Pending show or hide messages are dropped so they cannot act on a detached bar.
        removeAllMessages();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }


    @WithTryCatchRuntime
    private void removeAllMessages(){
        if (mHanlder != null){
            mHanlder.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置新的进度值
     */
    @WithTryCatchRuntime
    public void setProgress(final int value) {
        if (mProgress != null) {
            mProgress.setProgress(value);
            // Only volume mode updates the icon here. The brightness icon is set once, in show.
            switch (mMode) {
                case Mode.MODE_VOLUME:
                    if (value > 0) {
                        mIcon.setImageResource(R.drawable.icon_volume_open);
                    } else {
                        mIcon.setImageResource(R.drawable.icon_volume_close);
                    }
            }
        }
    }


    @WithTryCatchRuntime
    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_gesture_tips_bar, this, true);

        this.mIcon = findViewById(R.id.iv_icon);
        this.mProgress = findViewById(R.id.pb_value);
        // Starts transparent so that the fade-in in show begins from invisible.
        this.setAlpha(0);
        mHanlder = new InnerHandler(this);
        // find relies on this fixed id to locate the bar in the decor view.
        this.setId(R.id.id_gesture_progress_bar);
        Activity act = DeviceInfo.getActivity(mContext);
        // With no live Activity, the bar is built but never attached, so find cannot return it.
        if (act != null && !act.isFinishing()) {
            ((ViewGroup) act.getWindow().getDecorView()).addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public static GestureTipsBar find(Context context) {

        Activity activity = DeviceInfo.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // Returns null when the decor view holds no view with this id.
        return activity.getWindow().getDecorView().findViewById(R.id.id_gesture_progress_bar);
    }

    public GestureTipsBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public GestureTipsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }
}
