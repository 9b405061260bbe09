/*
 * Plays a list of frames as a timed image animation on the main thread. Callers load frames with
 * setFrames, set duration and oneShot, then call start or resume. Each frame's bitmap comes from
 * the shared bitmap helper, chosen by the frame's value, else by its label. One runnable reposts
 * itself on the main-looper handler after each frame, and stop, which removes it and clears
 * running, halts playback. frameIndex carries the position between ticks; the listener hears
 * onFrameStart whenever frame 0 is shown and onFrameEnd on every stop.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveBitmapHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于展示帧动画的控件
 *
 */
public class ErlangLiveLoadingAnimationView extends SkinnableImageView {

    public FrameListener frameListener;

    public int duration;
    public boolean oneShot;
    /**
     * setFrames copies entries into this list instead of keeping the caller's list, so later
     * changes to that list do not reach the animation.
     */
    public final List<StringHolder> frames = new ArrayList<>();
    public ErlangLiveBitmapHelper bitmapHelper;
    /**
     * Bound to the main looper, so every frame is drawn on the UI thread whichever thread calls
     * start or resume.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the frame the next tick shows. start keeps it, so start after stop continues where
     * playback left off; resume and setFirstFrame reset it to 0.
     */
    public final AtomicInteger frameIndex = new AtomicInteger();
    public final AtomicBoolean running = new AtomicBoolean();
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            handleAnimation();
        }
    };

    public ErlangLiveLoadingAnimationView(Context context) {
        super(context);
        initBitmapHelper();
    }

    public ErlangLiveLoadingAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBitmapHelper();
    }

    public ErlangLiveLoadingAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmapHelper();
    }

    private void initBitmapHelper() {
        bitmapHelper = ErlangLiveBitmapHelper.getInstance();
    }

    /**
     * 设置帧数据内容
     * @param frames 帧数据
     */
    public void setFrames(List<StringHolder> frames) {
        // Frames cannot be swapped during playback and the call is silently ignored, so call stop
        // first.
        if (running.get()) {
            return;
        }
        this.frames.clear();
        this.frames.addAll(frames);
    }

    /**
     * 设置一帧的执行时间
     * @param duration 毫秒
     */
    public void setDuration(int duration) {
        // Used as the delay between ticks; at its default of 0, frames are posted back to back.
        this.duration = duration;
    }

    /**
     * 设置是否只播放一次
     * @param oneShot 播放一次
     */
    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    /**
     * 设置每一帧的回调监听
     * @param listener 回调监听
     */
    public void setOnFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * 开始播放
     */
    @WithTryCatchRuntime
    public synchronized void start() {
        if (running.get()) {
            return;
        }
        running.set(true);
        if (bitmapHelper == null) {
            bitmapHelper = ErlangLiveBitmapHelper.getInstance();
        }
        // Removing first leaves only one pending tick, so no earlier post can run alongside the
        // new one.
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    /**
     * 重新播放
     */
    @WithTryCatchRuntime
    public synchronized void resume() {
        if (running.get()) {
            return;
        }
        if (bitmapHelper == null) {
            bitmapHelper = ErlangLiveBitmapHelper.getInstance();
        }
        running.set(true);
        frameIndex.set(0);
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    /**
     * 停止播放
     */
    @WithTryCatchRuntime
    public synchronized void stop() {
        // The listener fires on every stop call, including calls when nothing is playing, such as
        // from onDetachedFromWindow.
        if (frameListener != null) {
            frameListener.onFrameEnd();
        }
        running.set(false);
        handler.removeCallbacks(frameRunnable);
    }

    /**
     * 设置首帧显示
     */
    @WithTryCatchRuntime
    public boolean setFirstFrame() {
        // Returns false with nothing drawn when no frames are set; otherwise shows frame 0 without
        // starting playback.
        if (frames.isEmpty()) {
            return false;
        }
        frameIndex.set(0);
        final StringHolder fold = frames.get(frameIndex.get());
        if (!TextUtils.isEmpty(fold.getValue())) {
            setImageBitmap(bitmapHelper.getBitmapByValue(fold.getValue()));
        } else if (!TextUtils.isEmpty(fold.getLabel())) {
            setImageBitmap(bitmapHelper.getBitmapByLabel(fold.getLabel()));
        } else {
            setImageBitmap(null);
        }
        return true;
    }


    public boolean isRunning() {
        return running.get();
    }

    @WithTryCatchRuntime
    private void handleAnimation() {
        // Ends the tick loop without rescheduling when the index has no frame to show.
        if (frames.isEmpty() || frameIndex.get() >= frames.size()) {
            return;
        }

        if (frameListener != null) {
            if (frameIndex.get() == 0) {
                frameListener.onFrameStart();
            }
        }

        final StringHolder fold = frames.get(frameIndex.get());
        // A frame's value takes precedence over its label; with neither set, the image is cleared
        // for that tick.
        if (!TextUtils.isEmpty(fold.getValue())) {
            setImageBitmap(bitmapHelper.getBitmapByValue(fold.getValue()));
        } else if (!TextUtils.isEmpty(fold.getLabel())) {
            setImageBitmap(bitmapHelper.getBitmapByLabel(fold.getLabel()));
        } else {
            setImageBitmap(null);
        }
        // With 3 frames, ticks show indices 0, 1, 2. At index 2 (size - 1) a looping view resets
        // to 0 and waits duration, so the next tick shows frame 0 and fires onFrameStart again. A
        // one-shot view stops right after drawing frame 2, without waiting duration.
        if (frameIndex.get() >= frames.size() - 1) {
            if (oneShot) {
                stop();
            } else {
                frameIndex.set(0);
                handler.postDelayed(frameRunnable, duration);
            }
        } else {
            frameIndex.getAndIncrement();
            handler.postDelayed(frameRunnable, duration);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Stopping before detaching removes the pending tick, so the handler no longer posts
            // to a view that has left the window; any throwable is only printed.
            stop();
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * 帧播放回调监听
     */
    public interface FrameListener {

        /**
         * 每一组帧数据开始回调
         */
        void onFrameStart();

        /**
         * 停止播放时回调
         */
        void onFrameEnd();

    }

}
