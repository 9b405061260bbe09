/*
 * Forwards to the static NBShareManager.share with the stored manager, three strings and the
 * JoinPoint, returning null; any Throwable from share propagates.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class NBShareManagerShareInvoker extends AdviceBase{
	public NBShareManagerShareInvoker(Object[] args){
		super(args);
	}

	@Override
	public Object invoke(Object[] args) throws Throwable{
		NBShareManager.share(((NBShareManager) $args[0]),((String) $args[1]),((String) $args[2]),((String) $args[3]),((JoinPoint) $args[4])); return null;
	}
}
