/*
 * Proceeds into GoodsVideoLayer.resetBody using the layer in state slot 0 and the JoinPoint in
 * slot 1; a Throwable from the body propagates out of run.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayerUInvoker extends AroundClosure {
	public GoodsVideoLayerUInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		GoodsVideoLayer.resetBody((GoodsVideoLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
