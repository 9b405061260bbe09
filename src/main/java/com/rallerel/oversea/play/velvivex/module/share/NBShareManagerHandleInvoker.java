/*
 * Forwards to the static NBShareManager.handle with the stored manager, Activity, PlayInfoData,
 * boolean and JoinPoint, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class NBShareManagerHandleInvoker extends AdviceBase{
	public NBShareManagerHandleInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable{
		// The fourth argument is unboxed through BoxingUtils, and any Throwable from handle
		// propagates out.
		NBShareManager.handle(((NBShareManager) $args[0]),((Activity) $args[1]),((PlayInfoData) $args[2]),BoxingUtils.booleanValue($args[3]),((JoinPoint) $args[4])); return null;
	}
}
