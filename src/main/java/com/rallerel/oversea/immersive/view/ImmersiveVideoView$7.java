/*
 * Drives progress on each player tick for one ImmersiveVideoView. onTick hands the three boxed
 * ints and a join point to LibTryCatchRuntimeAspect, and onTickBody updates the media controller's
 * progress with the position and the player's duration, forwards the tick to the preview reporter
 * when there is one, then reports a heartbeat in whole seconds.
 */
package com.rallerel.oversea.immersive.view;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.invoke.VideoViewListenerInvoker;
import app.player.controller.PlayerEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoView$7 implements PlayerEvents.TickListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public void onTick(int position, int tickcount, int tickDelay) {
		try {
			// With three arguments the join point gets an explicit Object array, where the one-
			// and two-argument listeners use the shorter makeJP forms.
			JoinPoint joinPoint = Factory.makeJP(onTickStaticPart, this, this, new Object[]{Conversions.intObject(position), Conversions.intObject(tickcount), Conversions.intObject(tickDelay)});
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoViewListenerInvoker(new Object[]{this, Conversions.intObject(position), Conversions.intObject(tickcount), Conversions.intObject(tickDelay), joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final ImmersiveVideoView videoView;



	public ImmersiveVideoView$7(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	private static JoinPoint.StaticPart onTickStaticPart = null;

	static {
		Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$7.class);
		onTickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onTick", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$7", "int:int:int", "position:tickcount:tickDelay", "", "void"), 482);
    }

    public static final void onTickBody(ImmersiveVideoView$7 videoView$7, int position, int tickcount, int tickDelay, JoinPoint joinPoint) {
        // The view must have a player on every tick, because its duration is read here without a
        // null check.
        ImmersiveVideoView.getMediaController(videoView$7.videoView).updateProgress(position, ImmersiveVideoView.getPlayer(videoView$7.videoView).getDuration());
        if (ImmersiveVideoView.getPreviewReporter(videoView$7.videoView) != null) {
            ImmersiveVideoView.getPreviewReporter(videoView$7.videoView).onTick(position, tickcount, tickDelay);
        }
        // Integer division by 1000 drops the remainder, so position 12999 reports 12.
        ImmersiveVideoView.callReportHb(videoView$7.videoView, position / 1000);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
