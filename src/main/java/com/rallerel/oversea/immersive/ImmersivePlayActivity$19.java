/*
 * Sends one exposure report for the immersive page each time it runs. run does not report inline:
 * it builds a join point from the static part created at class load, packs itself and that join
 * point into an array ordered like runBody's parameters, and hands a closure over them to the
 * crash-handling aspect's excuteWithTryCatch.
 */
package com.rallerel.oversea.immersive;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.bigdata.report.ExposureReporter;
import app.immersive.bridge.PlayActivityNineteenInvoker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ImmersivePlayActivity$19 implements Runnable {
	private static JoinPoint.StaticPart runJoinPoint = null;
	public final ImmersivePlayActivity activity;

	static {
	    // makeJP in run reads runJoinPoint, so the static part must exist before any run call;
	    // this block builds it once, when the class loads.
	    initJoinPoints();
    }

	public ImmersivePlayActivity$19(ImmersivePlayActivity immersivePlayActivity) {
	    this.activity = immersivePlayActivity;
	}

	private static void initJoinPoints() {
	    Factory factory = new Factory("ImmersivePlayActivity.java", ImmersivePlayActivity$19.class);
        runJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.immersive.ImmersivePlayActivity$19", "", "", "", "void"), 1616);
    }

    public static final void runBody(ImmersivePlayActivity$19 immersivePlayActivity$19, JoinPoint joinPoint) {
		ExposureReporter.getInstance(AppContext.getContext()).sendExposureBasic("v_immerse", "", "", "112", "smod=1");
    }

	@Override
	@WithTryCatchRuntime
	public void run() {
		try {
			JoinPoint joinPoint = Factory.makeJP(runJoinPoint, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] args = {this, joinPoint};
			aspect.excuteWithTryCatch(new PlayActivityNineteenInvoker(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow$ always throws, so this throw is never reached; it only lets the catch block
			// end in a throw statement that compiles.
			throw rethrow$(throwable);
		}
	}

	// 原样抛出受检异常，不做包装
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
