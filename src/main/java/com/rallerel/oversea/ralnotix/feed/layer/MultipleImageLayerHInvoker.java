/*
 * AroundClosure for MultipleImageLayer.detachBody that passes the layer and JoinPoint held in its
 * state; the Object array given to run is not read and null comes back.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MultipleImageLayerHInvoker extends AroundClosure {
	public MultipleImageLayerHInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		MultipleImageLayer.detachBody((MultipleImageLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
