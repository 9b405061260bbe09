/*
 * Forwards buffering events from the player to the view's preview reporter. Each of the three
 * listener methods builds a join point from its own static part and hands its arguments to
 * LibTryCatchRuntimeAspect; each body method then calls the reporter method of the same name, but
 * only when the view has a reporter. The three static parts are created together in one static
 * block, so all are ready before the first buffer event. No state is kept beyond the final view
 * reference.
 */
package com.rallerel.oversea.immersive.view;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.invoke.VideoView6BTask;
import app.immersive.invoke.VideoView6CTask;
import app.immersive.invoke.VideoView6DTask;
import app.player.controller.PlayerEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

public class ImmersiveVideoView$6 implements PlayerEvents.BufferListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public void onBufferUpdate(String netSpeed) {
		try {
			// netSpeed is already an object, so it goes into the join point as is, while the int
			// arguments of the other two methods are boxed with Conversions.intObject.
			JoinPoint joinPoint = Factory.makeJP(onBufferUpdateStaticPart, this, this, netSpeed);
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView6BTask(new Object[]{this, netSpeed, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@WithTryCatchRuntime
	@Override
	public void onEndBuffer(int type) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onEndBufferStaticPart, this, this, Conversions.intObject(type));
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView6CTask(new Object[]{this, Conversions.intObject(type), joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@WithTryCatchRuntime
	@Override
	public void onStartBuffer(int type) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onStartBufferStaticPart, this, this, Conversions.intObject(type));
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView6DTask(new Object[]{this, Conversions.intObject(type), joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * The reporter is fetched again through this view on every event rather than cached.
	 */
	public final ImmersiveVideoView videoView;



	public ImmersiveVideoView$6(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

    /**
     * Each static part describes one listener method and must match the makeJP call that uses it,
     * or the aspect would get the wrong method's description.
     */
    private static JoinPoint.StaticPart onStartBufferStaticPart = null;
    private static JoinPoint.StaticPart onEndBufferStaticPart = null;
    private static JoinPoint.StaticPart onBufferUpdateStaticPart = null;

    static {
        Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$6.class);
        onStartBufferStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onStartBuffer", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6", "int", "type", "", "void"), 457);
        onEndBufferStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onEndBuffer", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6", "int", "type", "", "void"), 465);
        onBufferUpdateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBufferUpdate", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$6", "java.lang.String", "netSpeed", "", "void"), 473);
    }

	/**
	 * str is the net speed text; with no reporter the update is dropped.
	 */
	public static final void onBufferUpdateBody(ImmersiveVideoView$6 videoView$6, String str, JoinPoint joinPoint) {
        if (ImmersiveVideoView.getPreviewReporter(videoView$6.videoView) != null) {
            ImmersiveVideoView.getPreviewReporter(videoView$6.videoView).onBufferUpdate(str);
        }
    }

	/**
	 * i is the buffer type, passed to the reporter unchanged; nothing happens without a reporter.
	 */
	public static final void onEndBufferBody(ImmersiveVideoView$6 videoView$6, int i, JoinPoint joinPoint) {
        if (ImmersiveVideoView.getPreviewReporter(videoView$6.videoView) != null) {
            ImmersiveVideoView.getPreviewReporter(videoView$6.videoView).onEndBuffer(i);
        }
    }

	/**
	 * Same null rule as the end-buffer body: the start event reaches the reporter only if one
	 * exists.
	 */
	public static final void onStartBufferBody(ImmersiveVideoView$6 videoView$6, int i, JoinPoint joinPoint) {
        if (ImmersiveVideoView.getPreviewReporter(videoView$6.videoView) != null) {
            ImmersiveVideoView.getPreviewReporter(videoView$6.videoView).onStartBuffer(i);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
