package com.rallerel.oversea.ralnotix.feed.layer;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MultipleVideoLayer9BInvoker extends a_2 {
	public MultipleVideoLayer9BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object f(Object[] objectArr) {
		Object[] objArr = this.a;
		// Slots are the MultipleVideoBufferingListener receiver, a String, then the JoinPoint.
		MultipleVideoBufferingListener.onBufferUpdate_aroundBody2((MultipleVideoBufferingListener) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
