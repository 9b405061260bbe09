/*
 * AroundClosure that lets an around advice proceed into AudioMessageLayer.onStartBody, passing the
 * layer and JoinPoint held in slots 0 and 1 of its state; run returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class AudioMessageLayerAInvoker extends AroundClosure {
	public AudioMessageLayerAInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		AudioMessageLayer.onStartBody((AudioMessageLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
