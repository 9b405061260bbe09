/*
 * Offers two static requests for an audio live room: one queries the order status and the other
 * resolves a playback URL. Each public method builds an AspectJ join point and hands
 * LibTryCatchRuntimeAspect a closure holding its arguments and that join point, matching the
 * parameters of the corresponding do-method that issues the BroadcastActions call. Results arrive
 * asynchronously through AudioFreeStreamUtil$1 or AudioFreeStreamUtil$2, which adapt them to the
 * caller's ReqCallBack.
 */
package com.cyvenor.ui.audioroom.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;

/**
 * 电音直播
 */
public class AudioFreeStreamUtil {

	private static final String TAG = "AudioFreeStreamUtil";

	/**
	 *  查询免流订购状态
	 */
	@WithTryCatchRuntime
	public static void getOrderQuery(@NonNull String mode, @Nullable ReqCallBack<OrderQueryV1Rep> callBack) {
		try {
			// Static methods have no this or target, so both are passed as null.
			JoinPoint joinPoint = Factory.makeJP(getOrderQueryJoinPoint, null, null, mode, callBack);
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetOrderQueryClosure(
					new Object[]{mode, callBack, joinPoint}).linkClosureAndJoinPoint(65536));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void doGetOrderQuery(String mode, ReqCallBack<OrderQueryV1Rep> callBack, JoinPoint joinPoint) {
		if (BroadcastActions.getInstance() != null) {
			// When getInstance returns null the query is skipped entirely, and the callback
			// receives neither success nor failure.
			BroadcastActions.queryOrder(mode, true, true, new AudioFreeStreamUtil$1(callBack));
		}
	}

	/**
	 * Both are assigned by the static block below at class load, before either public method can
	 * run, even though that block follows the methods in the source.
	 */
	private static JoinPoint.StaticPart getOrderQueryJoinPoint;
	private static JoinPoint.StaticPart getPlayVideoUrlJoinPoint;

	static {
		initPointcuts();
	}

	private static void initPointcuts() {
		Factory factory = new Factory("AudioFreeStreamUtil.java", AudioFreeStreamUtil.class);
		getOrderQueryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getOrderQuery",
				"com.cyvenor.ui.audioroom.utils.AudioFreeStreamUtil", "java.lang.String:nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack",
				"mode:callBack", "", "void"), 30);
		getPlayVideoUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPlayVideoUrl",
				"com.cyvenor.ui.audioroom.utils.AudioFreeStreamUtil", "java.lang.String:nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack",
				"videoUrl:callBack", "", "void"), 60);
	}

	/**
	 * 获取直播地址
	 */
	@WithTryCatchRuntime
	public static void getPlayVideoUrl(@NonNull String videoUrl, @Nullable ReqCallBack<PlayLTVideoRep> callBack) {
		try {
			JoinPoint joinPoint = Factory.makeJP(getPlayVideoUrlJoinPoint, null, null, videoUrl, callBack);
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetPlayVideoUrlClosure(
					new Object[]{videoUrl, callBack, joinPoint}).linkClosureAndJoinPoint(65536));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static final void doGetPlayVideoUrl(String videoUrl, ReqCallBack<PlayLTVideoRep> callBack, JoinPoint joinPoint) {
		AudioFreeStreamUtil$2 callback2 = new AudioFreeStreamUtil$2(callBack);
		// The free flag is cleared before every playback-URL request is issued.
		BroadcastActions.setFreeFlag(false);
		// videoUrl is the only caller-supplied value; the other string arguments are passed empty.
		BroadcastActions.getPlayUrl(1, "", "", "", "", videoUrl, callback2);
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast lets checked throwables escape undeclared, and the return type lets
		// callers write throw rethrow(...).
		throw (T) thrown;
	}
}
