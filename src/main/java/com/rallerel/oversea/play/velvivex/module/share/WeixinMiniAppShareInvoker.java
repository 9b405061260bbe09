/*
 * Launches a mini app through WeixinMiniAppUtils.launchMiniApp with the stored Activity, MiniBean
 * and JoinPoint, returning null afterwards.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class WeixinMiniAppShareInvoker extends AdviceBase{
	public WeixinMiniAppShareInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object invoke(Object[] args){
		WeixinMiniAppUtils.launchMiniApp(((Activity) $args[0]),((MiniBean) $args[1]),((JoinPoint) $args[2])); return null;
	}
}
