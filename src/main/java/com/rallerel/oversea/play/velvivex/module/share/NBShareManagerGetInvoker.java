/*
 * Forwards to the static NBShareManager.get with the stored NBShareManager and JoinPoint,
 * returning its result unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class NBShareManagerGetInvoker extends AdviceBase{
	public NBShareManagerGetInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object invoke(Object[] args){
		return NBShareManager.get(((NBShareManager) $args[0]),((JoinPoint) $args[1]));
	}
}
