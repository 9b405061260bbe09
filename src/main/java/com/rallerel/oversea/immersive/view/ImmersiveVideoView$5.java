/*
 * Handles player errors for one ImmersiveVideoView. onError hands the boxed codes and a join point
 * to LibTryCatchRuntimeAspect and returns the boolean it gets back, while onErrorBody logs the
 * failure, records it through the view's logMessage and starts the view's second-step retry with
 * both codes and the flag true.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.invoke.VideoView5Task;
import app.player.controller.PlayerEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoView$5 implements PlayerEvents.ErrorListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public boolean onError(int what, int extra) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onErrorStaticPart, this, this, Conversions.intObject(what), Conversions.intObject(extra));
			// The aspect's Object result is unboxed here, so the value returned to the player is
			// whatever the aspect hands back.
			return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView5Task(new Object[]{this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint}).linkClosureAndJoinPoint(69648)));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final ImmersiveVideoView videoView;



	public ImmersiveVideoView$5(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	/**
	 * Set once in the static block and shared by every onError call.
	 */
	private static JoinPoint.StaticPart onErrorStaticPart = null;

	static {
		Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$5.class);
		onErrorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onError", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$5", "int:int", "what:extra", "", "boolean"), 447);
	}

    public static final boolean onErrorBody( ImmersiveVideoView$5 videoView$5, int what, int extra, JoinPoint joinPoint) {
        // 播放出错 - 触发第二层重试
        Log.e("[lihua]", "ImmersiveVideoView.onError: 播放出错，重试二层");
        ImmersiveVideoView.logMessage(videoView$5.videoView, "播放出错，重试二层");
        // Unlike completion, any error code triggers the retry; what is not filtered.
        ImmersiveVideoView.callRetrySecondStep(videoView$5.videoView, what, extra, true);
        // Always false, whatever the codes.
        return false;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
