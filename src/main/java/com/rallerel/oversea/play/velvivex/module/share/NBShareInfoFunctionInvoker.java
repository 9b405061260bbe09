/*
 * Forwards to the static NBShareManager.infoFunction, casting the first stored argument to
 * NBShareInfo and the second to JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class NBShareInfoFunctionInvoker extends AdviceBase{
	public NBShareInfoFunctionInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object invoke(Object[] args){
		return NBShareManager.infoFunction((NBShareInfo) $args[0],((JoinPoint) $args[1]));
	}
}
