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
		// Slots are the MultipleVideoLayer$9 receiver, a String, then the JoinPoint.
		MultipleVideoLayer$9.onBufferUpdate_aroundBody2((MultipleVideoLayer$9) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
		return null;
	}
}
