/*
 * AroundClosure that proceeds into MultipleGameMessageLayer.showStatusThreeBody; a state array
 * with fewer than two slots, or wrong types in them, makes run fail before the body starts.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MultipleGameMessageLayerZInvoker extends AroundClosure {
	public MultipleGameMessageLayerZInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		MultipleGameMessageLayer.showStatusThreeBody((MultipleGameMessageLayer) objArr[0], (JoinPoint) objArr[1]);
		return null;
	}
}
