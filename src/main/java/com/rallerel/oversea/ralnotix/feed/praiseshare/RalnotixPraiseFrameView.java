/*
 * Image view that plays a frame sequence. Each TextHolder names one frame image, by an asset path
 * in its title or a file path in its text, and frames are shown one at a time, duration
 * milliseconds apart, through a handler on the main looper. start, stop, resume, handleAnimation
 * and setFirstFrame each build a join point from a static part made in the static initializer and
 * pass a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. The running flag and frameIndex
 * are the shared state: start and resume set running and post frameRunnable,
 * showNextFrame_aroundBody0 advances frameIndex and reposts, and stop clears running and removes
 * pending posts. setFrames is ignored while running, so call it before start.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.player.ui.BitmapPool2;
import app.player.ui.TextHolder;
import app.util7.ViewGrayUtils;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Ralnotix
 *
 * @desc 序列帧动画ImageView
 */
public class RalnotixPraiseFrameView extends SkinnableImageView {
    /**
     * Frame list, replaced only through setFrames while not running. Each entry names an asset
     * path through getTitle or, if that is empty, a file path through getText.
     */
    public final List<TextHolder> frames = new ArrayList<>();
    /**
     * Posts on the main looper, so frame steps run on the UI thread whichever thread calls start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the frame to show next. The step logic keeps it below frames.size(), and resume,
     * setFirstFrame and the end of each pass reset it to 0.
     */
    public final AtomicInteger frameIndex = new AtomicInteger();
    /**
     * True from start or resume until stop or detach. It blocks a second start and any setFrames
     * call during playback.
     */
    public final AtomicBoolean running = new AtomicBoolean();
    /**
     * Delay in milliseconds between frames, passed to postDelayed. It is 0 if never set, which
     * posts the next frame at once.
     */
    public int duration;
    public BitmapPool2 imageLoader;
    /**
     * When true, the sequence plays once and stops after the last frame; otherwise it wraps back
     * to frame 0.
     */
    public boolean oneShot;
    public FrameListener frameListener;

    /**
     * Static join point parts, one per wrapped method, filled once by initJoinPoints from the
     * static initializer.
     */
    public static JoinPoint.StaticPart startJoinPoint;
    public static JoinPoint.StaticPart stopJoinPoint;
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart handleAnimationJoinPoint;
    public static JoinPoint.StaticPart setFirstFrameJoinPoint;

    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending step this view
     * posted.
     */
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            handleAnimation();
        }
    };

    static {
        initJoinPoints();
    }


    public RalnotixPraiseFrameView(Context context) {
        super(context);
        initImageLoader();
    }

    public RalnotixPraiseFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initImageLoader();
    }

    public RalnotixPraiseFrameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageLoader();
    }

    private void initImageLoader() {
        imageLoader = BitmapPool2.create();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    /**
     * Copies the given elements into the view's own list, so later changes to the caller's list do
     * not affect playback.
     */
    public void setFrames(List<TextHolder> frames) {
        if (running.get()) return;
        this.frames.clear();
        this.frames.addAll(frames);
    }

    /**
     * 同步启动
     */
    @WithTryCatchRuntime
    public synchronized void start() {
        try {
            // Uses this view as both this and target. The closure receives the view and the join
            // point as state entries 0 and 1.
            JoinPoint joinPoint = Factory.makeJP(startJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FrameViewStartCall(args).e(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect is rethrown unchecked, so start can keep a signature
            // that declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 同步停止
     */
    @WithTryCatchRuntime
    public synchronized void stop() {
        try {
            JoinPoint joinPoint = Factory.makeJP(stopJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FrameViewStopCall(args).e(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 同步从第一帧恢复播放
     */
    @WithTryCatchRuntime
    public synchronized void resume() throws Throwable {
        // Unlike start and stop, resume declares Throwable, so failures from the aspect propagate
        // directly without sneakyThrow.
        JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new FrameViewResumeCall(args).e(69648));
    }

    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Stops playback when the view leaves the window, so no posted step runs on a detached
            // view. onFrameEnd is not called on this path.
            if (running != null) {
                running.set(false);
            }
            if (handler != null) {
                handler.removeCallbacks(frameRunnable);
            }
            super.onDetachedFromWindow();
        } catch (Throwable e) {
            // Any failure during detach, including one from the superclass, is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }


    /**
     * 处理帧动画
     */
    @WithTryCatchRuntime
    private void handleAnimation() {
        try {
            // frameRunnable calls this on the main thread for every frame step.
            JoinPoint joinPoint = Factory.makeJP(handleAnimationJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new FrameViewHandleAnimationCall(args).e(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Wraps the bitmap and passes it to ViewGrayUtils.applyGrayImageDrawable before setting
        // it. A null bitmap still produces a BitmapDrawable.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        ViewGrayUtils.applyGrayImageDrawable(this, bitmapDrawable);
        setImageDrawable(bitmapDrawable);
    }

    @WithTryCatchRuntime
    public boolean setFirstFrame() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(setFirstFrameJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The aspect returns an Object, so the boolean is unboxed here.
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new FrameViewSetFirstFrameCall(args).e(69648)));
    }

    public void setOnFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public interface FrameListener {
        void onFrameStart();

        void onFrameEnd();
    }

    /**
     * Creates one method-execution static part for each wrapped method of this class.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RalnotixPraiseFrameView.java", RalnotixPraiseFrameView.class);
        startJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "start", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView", "", "", "", "void"), 124);
        stopJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "stop", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView", "", "", "", "void"), 142);
        resumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "resume", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView", "", "", "", "void"), 154);
        handleAnimationJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleAnimation", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView", "", "", "", "void"), 177);
        setFirstFrameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setFirstFrame", "com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseFrameView", "", "", "", "boolean"), 208);
    }

    public static final void showNextFrame_aroundBody0(RalnotixPraiseFrameView view, JoinPoint joinPoint) {
        RalnotixPraiseFrameView frameView = view;
        // Returns without reposting, which ends the step chain, when there are no frames or
        // frameIndex is not below the list size.
        if (frameView.frames.isEmpty() || frameView.frameIndex.get() >= frameView.frames.size()) {
            return;
        }

        // onFrameStart fires on every visit to frame 0, so a looping sequence reports a start on
        // each pass.
        if (frameView.frameListener != null && frameView.frameIndex.get() == 0) {
            frameView.frameListener.onFrameStart();
        }
        TextHolder textHolder = frameView.frames.get(frameView.frameIndex.get());
        Bitmap frameBit = null;

        // The title takes priority over the text. If both are empty, frameBit stays null and the
        // view gets an empty drawable.
        if (!TextUtils.isEmpty(textHolder.getTitle())) {
            // 使用assets图源
            frameBit = frameView.imageLoader.loadFromAssets(textHolder.getTitle());
        } else if (!TextUtils.isEmpty(textHolder.getText())) {
            // 使用外部图源
            frameBit = frameView.imageLoader.loadFromFile(textHolder.getText());
        }

        frameView.setImageBitmap(frameBit);

        // With 3 frames, indexes 0 and 1 advance and repost. At index 2 the pass ends: frameIndex
        // returns to 0, and then either stop runs (oneShot) or frame 0 is posted again after
        // duration.
        if (frameView.frameIndex.get() < frameView.frames.size() - 1) {
            frameView.frameIndex.getAndIncrement();
            frameView.handler.postDelayed(frameView.frameRunnable, frameView.duration);
        } else {
            if (frameView.oneShot) {
                // Rewinds so a later start() replays from frame 0, then goes through stop(), so
                // onFrameEnd fires and running is cleared.
                frameView.frameIndex.set(0);
                frameView.stop();
            } else {
                frameView.frameIndex.set(0);
                frameView.handler.postDelayed(frameView.frameRunnable, frameView.duration);
            }
        }
    }

    public static final void start_aroundBody2(RalnotixPraiseFrameView view, JoinPoint joinPoint) {
        RalnotixPraiseFrameView frameView = view;
        // Returns at once if already running, so a second start neither restarts nor double-posts.
        // frameIndex is kept, so playback continues from where it stopped.
        if (frameView.running.get()) return;
        frameView.running.set(true);

        if (frameView.imageLoader == null) {
            frameView.imageLoader = BitmapPool2.create();
        }
        // Removes any pending step before posting, so two step chains do not run side by side.
        frameView.handler.removeCallbacks(frameView.frameRunnable);
        frameView.handler.post(frameView.frameRunnable);
    }

    /**
     * Shows frame 0 without starting playback and returns false only when there are no frames. It
     * resets frameIndex to 0 even during playback.
     */
    public static final boolean setFirstFrame_aroundBody6(RalnotixPraiseFrameView view, JoinPoint joinPoint) {
        RalnotixPraiseFrameView frameView = view;
        if (frameView.frames.isEmpty()) return false;

        frameView.frameIndex.set(0);
        TextHolder textHolder = frameView.frames.get(frameView.frameIndex.get());
        Bitmap frameBit = null;
        if (!TextUtils.isEmpty(textHolder.getTitle())) {
            // 使用assets图源
            frameBit = frameView.imageLoader.loadFromAssets(textHolder.getTitle());
        } else if (!TextUtils.isEmpty(textHolder.getText())) {
            // 使用外部图源
            frameBit = frameView.imageLoader.loadFromFile(textHolder.getText());
        }
        frameView.setImageBitmap(frameBit);
        return true;
    }


    /**
     * Same as start, except frameIndex is rewound to 0, so playback always begins at the first
     * frame.
     */
    public static final void resume_aroundBody1(RalnotixPraiseFrameView view, JoinPoint joinPoint) {
        RalnotixPraiseFrameView frameView = view;
        if (frameView.running.get()) return;
        if (frameView.imageLoader == null) {
            frameView.imageLoader = BitmapPool2.create();
        }
        frameView.running.set(true);
        frameView.frameIndex.set(0);
        frameView.handler.removeCallbacks(frameView.frameRunnable);
        frameView.handler.post(frameView.frameRunnable);
    }

    /**
     * Calls onFrameEnd on every stop, even if nothing was running, then clears running and cancels
     * the pending step. frameIndex is left unchanged.
     */
    public static final void stop_aroundBody3(RalnotixPraiseFrameView view, JoinPoint joinPoint) {
        RalnotixPraiseFrameView frameView = view;
        if (frameView.frameListener != null) frameView.frameListener.onFrameEnd();
        frameView.running.set(false);
        frameView.handler.removeCallbacks(frameView.frameRunnable);
    }

    // Rethrows a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is not checked at run time, so the original Throwable escapes
        // unchanged. The RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
