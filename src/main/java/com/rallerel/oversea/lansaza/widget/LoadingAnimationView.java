/*
 * Plays a frame-by-frame animation in an image view. Each frame is a TextHolder: its title names
 * an asset image or, if the title is empty, its text names a file path, and the bitmap is loaded
 * through the BitmapPool2 instance. Ticks run through frameTicker on a main-looper handler and are
 * re-posted after each frame with a delay of duration milliseconds, so frames are set on the UI
 * thread. The public start, stop, resume, handleAnimation and setFirstFrame methods each build an
 * AspectJ join point and hand an invoker to the crash-handling aspect's excuteWithTryCatch, while
 * the static methods at the end hold the frame logic.
 */
package com.rallerel.oversea.lansaza.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopfactory.JoinPointFactory;

import aopconversions.ArgConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;

import app.player.ui.BitmapPool2;
import app.player.ui.LoadingAnimationViewInvoker01;
import app.player.ui.LoadingAnimationViewInvoker02;
import app.player.ui.LoadingAnimationViewInvoker03;
import app.player.ui.LoadingAnimationViewInvoker04;
import app.player.ui.LoadingAnimationViewInvoker05;
import app.player.ui.TextHolder;

public class LoadingAnimationView extends SkinnableImageView {

    /**
     * The view's own list of frames, filled by copying the caller's elements in setFrames, which
     * refuses to touch it while running is set.
     */
    public final List<TextHolder> frames = new ArrayList<>();

    /**
     * Bound to the main looper, so every tick posted through it runs on the UI thread regardless
     * of which thread called start or resume.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the frame the next tick will show. advanceFrame bumps it after each frame and wraps
     * it to 0 when looping; resumeAnimation and showFirstFrame reset it to 0, but startAnimation
     * keeps it.
     */
    public final AtomicInteger frameIndex = new AtomicInteger();
    /**
     * True while a chain of ticks is meant to run. startAnimation and resumeAnimation ignore calls
     * while it is set, and setFrames is ignored too.
     */
    public final AtomicBoolean running = new AtomicBoolean();

    public BitmapPool2 imageLoader;
    /**
     * When true the last frame ends the animation instead of wrapping back to frame 0.
     */
    public boolean oneShot;

    /**
     * Delay passed to postDelayed between frames. At its default of 0 the next frame is posted
     * with no delay.
     */
    public int duration;

    public FrameListener frameListener;

    /**
     * A single Runnable is reused for every tick, so removeCallbacks(frameTicker) can cancel
     * whichever tick is pending.
     */
    public final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            handleAnimation();
        }
    };

    public LoadingAnimationView(Context context) {
        super(context);
        initImageLoader();
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initImageLoader();
    }

    public LoadingAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageLoader();
    }

    /**
     * Every constructor calls this, so imageLoader is set before any frame is loaded. The start
     * and resume helpers recreate it if it has been nulled.
     */
    private void initImageLoader() {
        imageLoader = BitmapPool2.create();
    }

    /**
     * Ignored without notice while running, so stop the animation first to swap frames. The
     * elements are copied in, so later changes to the caller's list don't affect playback.
     */
    public void setFrames(@NonNull List<TextHolder> bitmaps) {
        if (running.get()) {
            return;
        }
        this.frames.clear();
        this.frames.addAll(bitmaps);
    }

    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void onDetachedFromWindow() {
        // stop runs before the super call so the frame loop is halted as the view leaves the
        // window. A throwable from either call is printed rather than propagated.
        try {
            stop();
            super.onDetachedFromWindow();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static JoinPoint.StaticPart startJoinPoint;
    public static JoinPoint.StaticPart stopJoinPoint;
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart handleAnimationJoinPoint;
    public static JoinPoint.StaticPart setFirstFrameJoinPoint;

    static {
        // Signature descriptions for each wrapped method, built once per class and reused by every
        // join point made in the wrappers below.
        JoinPointFactory factory = new JoinPointFactory("LoadingAnimationView.java", LoadingAnimationView.class);
        startJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("21", "start", "com.rallerel.oversea.lansaza.widget.LoadingAnimationView", "", "", "", "void"), 117);
        stopJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("21", "stop", "com.rallerel.oversea.lansaza.widget.LoadingAnimationView", "", "", "", "void"), 135);
        resumeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("21", "resume", "com.rallerel.oversea.lansaza.widget.LoadingAnimationView", "", "", "", "void"), 147);
        handleAnimationJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleAnimation", "com.rallerel.oversea.lansaza.widget.LoadingAnimationView", "", "", "", "void"), 170);
        setFirstFrameJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setFirstFrame", "com.rallerel.oversea.lansaza.widget.LoadingAnimationView", "", "", "", "boolean"), 201);
    }

    /**
     * Synchronized on the view, like resume and stop. It builds the join point, passes an invoker
     * to the aspect, and rethrows any throwable as it is through sneakyThrow.
     */
    @WithTryCatchRuntime
    public synchronized void start() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startJoinPoint, this, this);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            t.excuteWithTryCatch(new LoadingAnimationViewInvoker01(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike start, this declares Throwable itself instead of rethrowing through sneakyThrow.
     */
    @WithTryCatchRuntime
    public synchronized void resume() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resumeJoinPoint, this, this);
        LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
        t.excuteWithTryCatch(new LoadingAnimationViewInvoker03(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stops the frame loop and notifies the frame listener.
     */
    @WithTryCatchRuntime
    public synchronized void stop() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(stopJoinPoint, this, this);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            t.excuteWithTryCatch(new LoadingAnimationViewInvoker02(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Run by frameTicker on each tick. Unlike start, stop and resume, it is not synchronized.
     */
    @WithTryCatchRuntime
    private void handleAnimation() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleAnimationJoinPoint, this, this);
            LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
            t.excuteWithTryCatch(new LoadingAnimationViewInvoker04(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts the aspect's result with ArgConverter.toBoolean before returning it.
     */
    @WithTryCatchRuntime
    public boolean setFirstFrame() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setFirstFrameJoinPoint, this, this);
        LibTryCatchRuntimeAspect t = LibTryCatchRuntimeAspect.aspectOf();
        Object aroundJoinPoint = t.excuteWithTryCatch(new LoadingAnimationViewInvoker05(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));

        return ArgConverter.toBoolean(aroundJoinPoint);
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnFrameListener(FrameListener mFrameListener) {
        this.frameListener = mFrameListener;
    }

    /**
     * onFrameStart fires in advanceFrame each time frame 0 is about to be shown, so on every loop
     * pass. onFrameEnd fires in stopAnimation on every call, even if nothing was running.
     */
    public interface FrameListener {

        void onFrameStart();

        void onFrameEnd();
    }

    /**
     * Shows the frame at frameIndex and schedules the next tick. With three frames the index goes
     * 0, 1, 2. At index 2 (size - 1) it either stops when oneShot is set, or resets to 0 and posts
     * again, so a looping run shows 0,1,2,0,1,2 with duration between frames.
     */
    public static final void advanceFrame(LoadingAnimationView animationView, JoinPoint joinPoint) {
        if (animationView.frames.isEmpty()) {
            animationView.running.set(false);
            return;
        }
        // startAnimation keeps the old index, so a shorter list set while stopped can leave the
        // index past the end. That case clears running without posting.
        if (animationView.frameIndex.get() >= animationView.frames.size()) {
            animationView.running.set(false);
            return;
        }

        if (animationView.frameListener != null) {
            if (animationView.frameIndex.get() == 0) {
                animationView.frameListener.onFrameStart();
            }
        }

        final TextHolder meta = animationView.frames.get(animationView.frameIndex.get());
        Bitmap bitmap = null;
        // An asset path in the title is tried first, and a file path in the text only when the
        // title is empty. With neither, the view is given a null bitmap.
        if (!TextUtils.isEmpty(meta.getTitle())) {
            bitmap = animationView.imageLoader.loadFromAssets(meta.getTitle());
        } else if (!TextUtils.isEmpty(meta.getText())) {
            bitmap = animationView.imageLoader.loadFromFile(meta.getText());
        }

        animationView.setImageBitmap(bitmap);

        if (animationView.frameIndex.get() < animationView.frames.size() - 1) {
            animationView.frameIndex.getAndIncrement();
            animationView.handler.postDelayed(animationView.frameTicker, animationView.duration);
        } else {
            // No further bitmap is set here, so the last frame stays on screen after a one-shot
            // run ends.
            if (animationView.oneShot) {
                animationView.stop();
            } else {
                animationView.frameIndex.set(0);
                animationView.handler.postDelayed(animationView.frameTicker, animationView.duration);
            }
        }
    }

    /**
     * Sets running before posting, so a repeated call is ignored. removeCallbacks first drops any
     * pending tick, so only one chain of ticks is active. frameIndex is not reset, so playback
     * resumes from wherever it stopped.
     */
    public static final void startAnimation(LoadingAnimationView animationView, JoinPoint joinPoint) {
        if (animationView.running.get()) {
            return;
        }

        animationView.running.set(true);
        if (animationView.imageLoader == null) {
            animationView.imageLoader = BitmapPool2.create();
        }

        animationView.handler.removeCallbacks(animationView.frameTicker);
        animationView.handler.post(animationView.frameTicker);
    }

    /**
     * Same as startAnimation except frameIndex is reset to 0, so playback restarts at the first
     * frame and onFrameStart fires on the first tick.
     */
    public static final void resumeAnimation(LoadingAnimationView animationView, JoinPoint joinPoint) {
        if (animationView.running.get()) {
            return;
        }

        if (animationView.imageLoader == null) {
            animationView.imageLoader = BitmapPool2.create();
        }

        animationView.running.set(true);
        animationView.frameIndex.set(0);
        animationView.handler.removeCallbacks(animationView.frameTicker);
        animationView.handler.post(animationView.frameTicker);
    }

    /**
     * Notifies onFrameEnd before clearing running, even when nothing was running. Removing
     * frameTicker cancels the pending tick, and frameIndex is left as it is.
     */
    public static final void stopAnimation(LoadingAnimationView animationView, JoinPoint joinPoint) {
        if (animationView.frameListener != null) {
            animationView.frameListener.onFrameEnd();
        }

        animationView.running.set(false);
        animationView.handler.removeCallbacks(animationView.frameTicker);
    }

    /**
     * Shows frame 0 without starting the loop and returns false only when there are no frames. It
     * uses the same title-then-text lookup as advanceFrame.
     */
    public static final boolean showFirstFrame(LoadingAnimationView animationView, JoinPoint joinPoint) {
        if (animationView.frames.isEmpty()) {
            return false;
        }
        animationView.frameIndex.set(0);

        final TextHolder meta = animationView.frames.get(animationView.frameIndex.get());
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(meta.getTitle())) {
            bitmap = animationView.imageLoader.loadFromAssets(meta.getTitle());
        } else if (!TextUtils.isEmpty(meta.getText())) {
            bitmap = animationView.imageLoader.loadFromFile(meta.getText());
        }

        animationView.setImageBitmap(bitmap);
        return true;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
