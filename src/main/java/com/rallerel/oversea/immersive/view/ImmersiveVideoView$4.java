/*
 * Handles completion events for one ImmersiveVideoView. onCompletion hands the boxed codes and a
 * join point to LibTryCatchRuntimeAspect, and onCompletionBody chooses by the first code: five
 * listed codes count as an abnormal end and go to the view's second-step retry, and every other
 * code saves the watch record and runs the view's completion processing.
 */
package com.rallerel.oversea.immersive.view;

import android.util.Log;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.immersive.invoke.VideoView4Task;
import app.player.controller.PlayerEvents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ImmersiveVideoView$4 implements PlayerEvents.CompletionListener {

	// ==================== AspectJ 切面相关 ====================
	@WithTryCatchRuntime
	@Override
	public void onCompletion(int what, int extra) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onCompletionStaticPart, this, this, Conversions.intObject(what), Conversions.intObject(extra));
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VideoView4Task(new Object[]{this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public final ImmersiveVideoView videoView;



	public ImmersiveVideoView$4(ImmersiveVideoView immersiveVideoView) {
		this.videoView = immersiveVideoView;
	}

	/**
	 * Built once in the static block before any completion event can use it.
	 */
	private static JoinPoint.StaticPart onCompletionStaticPart = null;

	static {
		Factory factory = new Factory("ImmersiveVideoView.java", ImmersiveVideoView$4.class);
		onCompletionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCompletion", "com.rallerel.oversea.immersive.view.ImmersiveVideoView$4", "int:int", "what:extra", "", "void"), 427);
	}

	/**
	 * i is the what code and i2 the extra code; only i picks the branch, while i2 is passed on
	 * unchanged to the retry.
	 */
	public static final void onCompletionBody( ImmersiveVideoView$4 videoView$4, int i, int i2, JoinPoint joinPoint) {
		int type = i;

        switch (type) {
            // The listed codes fall through to one branch: 30020 goes to retry with the flag true,
            // while 0 or any unlisted value takes the default branch.
            case 30011:
            case 30020:
            case 30030:
            case 30031:
            case 30032:
                // 异常结束 - 走第二层重试逻辑
                Log.e("[lihua]", "ImmersiveVideoView.onCompletion: 异常结束，重试二层");
                ImmersiveVideoView.logMessage(videoView$4.videoView, "异常结束，重试二层");
                ImmersiveVideoView.callRetrySecondStep(videoView$4.videoView, type, i2, true);
                break;

            default:
                // 正常播放完成 - 先保存观看记录，再处理完成逻辑
                ImmersiveVideoView.callSaveWatchRecord(videoView$4.videoView);
                ImmersiveVideoView.callProcessCompletion(videoView$4.videoView);
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
