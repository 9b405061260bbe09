/*
 * Reports OSS put progress for an AudioUploadVoiceTask as a percent message to the task's handler.
 * onProgress wraps its arguments in an UploadProgressClosure for LibTryCatchRuntimeAspect, and
 * that closure's run calls notifyProgress, which does the work.
 */
package com.cyvenor.ui.audioroom.detail;

import android.os.Message;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
	/**
	 * Strong reference, so the task stays reachable while OSS holds this callback; its listener
	 * and handler are read on each update.
	 */
	final AudioUploadVoiceTask task;
	private static JoinPoint.StaticPart onProgressPoint;
	
	UploadProgressCallback(AudioUploadVoiceTask task) {
		this.task = task;
	}
	
	@WithTryCatchRuntime
	@Override
	public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onProgressPoint, this, this, new Object[]{request, Conversions.longObject(currentSize), Conversions.longObject(totalSize)});
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, request, Conversions.longObject(currentSize), Conversions.longObject(totalSize), joinPoint};
			aspect.excuteWithTryCatch(new UploadProgressClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Body of onProgress; sends nothing when the task has no listener.
	 */
	static final void notifyProgress(UploadProgressCallback axThis, PutObjectRequest request, long currentSize, long totalSize, JoinPoint makeJP) {
		if (axThis.task.listener != null) {
			// A what value of 2 is InnerHandler's private msgProgress, written here as a literal.
			Message msg = new Message();
			// 进度更新消息
			msg.what = 2;
			// Truncating percent: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99, so 100 is
			// sent only when the current size equals the total.
			msg.obj = (int) ((float) currentSize / (float) totalSize * 100);
			axThis.task.handler.sendMessage(msg);
			
		}
	}
	
	/**
	 * Throws the throwable unchanged, so checked exceptions pass through onProgress without being
	 * declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	static {
		Factory factory = new Factory("AudioUploadVoiceTask.java", UploadProgressCallback.class);
		// Static part for onProgress, built once at class load and passed to makeJP on each call.
		onProgressPoint
			= factory.makeSJP("method-execution", factory.makeMethodSig("1", "onProgress",
			"com.cyvenor.ui.audioroom.detail.AudioUploadVoiceTask$2", "com.alibaba.sdk.android.oss.model.PutObjectRequest:long:long", "request:currentSize:totalSize", "", "void"), 189);
	}
}
