/*
 * AroundClosure that proceeds into MultipleVideoBufferingListener.onBufferUpdate_aroundBody2; the
 * receiver it casts to is MultipleVideoBufferingListener, not MultipleVideoLayer, and run returns
 * null without reading its argument.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayer9BInvoker extends AroundClosure {
	public MultipleVideoLayer9BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) {
		Object[] objArr = this.state;
		// Slots are the MultipleVideoBufferingListener receiver, a String, then the JoinPoint.
		MultipleVideoBufferingListener.onBufferUpdate_aroundBody2((MultipleVideoBufferingListener) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
