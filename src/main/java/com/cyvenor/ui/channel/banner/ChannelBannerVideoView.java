/*
 * A FrameLayout that relays banner playback events (start, pause, complete) to a listener it holds
 * only weakly. Each public event method runs its work through LibTryCatchRuntimeAspect: it builds
 * a JoinPoint from a static part prepared at class load, packs the view, preview data and join
 * point into a closure, and lets excuteWithTryCatch run it. The closure then calls the matching
 * static invoke method, which forwards to the listener if it is still reachable. setBannerVideo
 * installs the listener; before that, or after the listener is collected, events are dropped.
 */
package com.cyvenor.ui.channel.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelBannerVideoView extends FrameLayout implements BannerPlayListener {

    /**
     * Held weakly so the view does not keep the listener alive; null until setBannerVideo is first
     * called.
     */
    @Nullable
    private WeakReference<BannerPlayListener> bannerListener;

    public ChannelBannerVideoView(@NonNull Context context) {
        super(context);
    }

    public ChannelBannerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBannerVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @WithTryCatchRuntime
    @Override
    public void startPlay(VideoPreviewManager.PreviewData previewCallback) {
        // Any throwable that escapes the aspect, checked or not, is rethrown unchanged without
        // wrapping.
        try {
            // Relies on startPlayJoinPoint, which the static initializer sets when the class
            // loads, before any instance method can run.
            JoinPoint joinPoint = Factory.makeJP(startPlayJoinPoint, this, this, previewCallback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order must match the casts in StartPlayClosure.run: view, preview data, join
            // point.
            Object[] state = {this, previewCallback, joinPoint};
            // 通过切面在 try/catch 中执行实际逻辑
            aspect.excuteWithTryCatch(new StartPlayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    private static JoinPoint.StaticPart startPlayJoinPoint;
    private static JoinPoint.StaticPart pausePlayJoinPoint;
    private static JoinPoint.StaticPart completePlayJoinPoint;

    static {
        // Runs once on class load, so all three static parts exist before any event method builds
        // a JoinPoint from them.
        createJoinPoints();
    }

    /**
     * Each static part describes a public void method-execution join point taking one PreviewData
     * argument; the signatures use the method names as declared, including pasuePlay.
     */
    private static void createJoinPoints() {
        Factory factory = new Factory("ChannelBannerVideoView.java",ChannelBannerVideoView.class);
        startPlayJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1","startPlay","com.cyvenor.ui.channel.banner.ChannelBannerVideoView","com.cyvenor.ui.channel.selected.VideoPreviewManager$PreviewData","previewData","","void"),42);
        pausePlayJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1","pasuePlay","com.cyvenor.ui.channel.banner.ChannelBannerVideoView","com.cyvenor.ui.channel.selected.VideoPreviewManager$PreviewData","previewData","","void"),50);
        completePlayJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1","completePlay","com.cyvenor.ui.channel.banner.ChannelBannerVideoView","com.cyvenor.ui.channel.selected.VideoPreviewManager$PreviewData","previewData","","void"),58);
    }

    /**
     * Checks both the reference and its target, since setBannerVideo(null) or garbage collection
     * leaves get() returning null.
     */
    static final void invokeStartPlay(ChannelBannerVideoView channelBannerVideoView, VideoPreviewManager.PreviewData callback, JoinPoint joinPoint) {
        if (channelBannerVideoView.bannerListener != null && channelBannerVideoView.bannerListener.get() != null) {
            channelBannerVideoView.bannerListener.get().startPlay(callback);
        }
    }

    /**
     * Same null checks as invokeStartPlay, forwarding to pasuePlay.
     */
    static final void invokePausePlay(ChannelBannerVideoView channelBannerVideoView, VideoPreviewManager.PreviewData callback, JoinPoint joinPoint) {
        if (channelBannerVideoView.bannerListener != null && channelBannerVideoView.bannerListener.get() != null) {
            channelBannerVideoView.bannerListener.get().pasuePlay(callback);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void pasuePlay(VideoPreviewManager.PreviewData previewCallback) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pausePlayJoinPoint, this, this, previewCallback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same slot layout as startPlay, read back by PausePlayClosure.run.
            Object[] state = {this, previewCallback, joinPoint};
            aspect.excuteWithTryCatch(new PausePlayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Called from CompletePlayClosure.run; forwards completePlay only while the listener is
     * reachable.
     */
    static final void invokeCompletePlay(ChannelBannerVideoView channelBannerVideoView, VideoPreviewManager.PreviewData callback, JoinPoint joinPoint) {
        if (channelBannerVideoView.bannerListener != null && channelBannerVideoView.bannerListener.get() != null) {
            channelBannerVideoView.bannerListener.get().completePlay(callback);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void completePlay(VideoPreviewManager.PreviewData previewCallback) {
        try {
            JoinPoint joinPoint = Factory.makeJP(completePlayJoinPoint, this, this, previewCallback);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, previewCallback, joinPoint};
            // State order matches the casts in CompletePlayClosure.run.
            aspect.excuteWithTryCatch(new CompletePlayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Replaces any previous listener; passing null still stores a reference whose get() returns
     * null, so later events are ignored.
     */
    public void setBannerVideo(@Nullable BannerPlayListener playListener) {
        bannerListener = new WeakReference<>(playListener);
    }

    /** 不声明受检异常地重新抛出任意异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased, so the
        // original throwable propagates unchanged; nothing is ever returned, and the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
