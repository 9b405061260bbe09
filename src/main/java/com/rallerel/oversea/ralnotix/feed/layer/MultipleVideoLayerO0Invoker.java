/*
 * AroundClosure for MultipleVideoLayer.onViewRecycledImpl: run casts state slot 0 to the layer and
 * slot 1 to the JoinPoint, leaves its own argument unread, and returns null.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayerO0Invoker extends AroundClosure {
	public MultipleVideoLayerO0Invoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		MultipleVideoLayer.onViewRecycledImpl((MultipleVideoLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
