/*
 * Reads the cached ad-text string from private preferences and stores the parsed entity on the
 * owning AdTxtManager. run does not read directly. It packs itself and a join point into an
 * AdTxtCacheLoadTask and hands that to excuteWithTryCatch, which leads to loadEntityFromPrefs.
 * joinPoint_0 is built once in the static initializer, before any run.
 */
package com.rallerel.oversea.lansaza.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallerel.oversea.play_api.AdShowEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import joinpoint.JoinPointFactory;

import app.core.AppContext;

/**
 * 从缓存读取广告文案的任务，经由 LibTryCatchRuntimeAspect 执行
 */
class AdTxtManager$2 implements Runnable {
	public final AdTxtManager adTxtManager;
	
	public AdTxtManager$2(AdTxtManager adTxtManager) {
		this.adTxtManager = adTxtManager;
	}
	
	@WithTryCatchRuntime
	@Override
	public void run() {
		try {
			JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPoint_0, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			// AdTxtCacheLoadTask.invoke reads these back by index.
			Object[] state = {this, joinPoint};
			aspect.excuteWithTryCatch(new AdTxtCacheLoadTask(state).linkJoinPoint(69648));
		} catch (Throwable thrown) {
			// Whatever escapes the aspect is rethrown through sneakyThrow, so it leaves run as-is
			// instead of being wrapped.
			throw sneakyThrow(thrown);
		}
		
	}
	
	public static JoinPoint.StaticPart joinPoint_0;
	
	static {
		initParamsJoinPoint();
	}
	
	public static void initParamsJoinPoint() {
		JoinPointFactory factory = new JoinPointFactory("AdTxtManager.java", AdTxtManager$2.class);
		joinPoint_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "run", "com.rallerel.oversea.lansaza.ad.AdTxtManager$2", "", "", "", "void"), 157);
	}
	
	public static final void loadEntityFromPrefs(AdTxtManager$2 task,
			JoinPoint joinpoint) {
		// These literals equal AdTextManager's SHOW_TEXT_PREF_NAME and SHOW_TEXT_PREF_KEY, so both
		// classes share one cache entry.
		SharedPreferences pref = AppContext.getContext().getSharedPreferences("PREF_NAME_AD_SHOW_TEXT", Context.MODE_PRIVATE);
		String entity = pref.getString("PREF_KEY_AD_SHOW_TEXT", "");
		AdTxtManager.storeEntity(task.adTxtManager, AdShowEntity.stringToObject(entity));
	}
	
	// rethrows any throwable without declaring its checked type
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
