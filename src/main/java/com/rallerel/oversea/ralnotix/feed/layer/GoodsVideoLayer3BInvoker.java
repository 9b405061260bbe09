package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class GoodsVideoLayer3BInvoker extends AroundClosure {
	public GoodsVideoLayer3BInvoker(Object[] objects) {
		super(objects);
	}

	@Override
	public Object run(Object[] objectArr) throws Throwable {
		Object[] objArr = this.state;
		// Unlike most invokers, this one returns the body's result after passing it through e_2.a.
		return e_2.a(GoodsVideoLayer$3.onPlayerEventBody((GoodsVideoLayer$3) objArr[0], e_2.l(objArr[1]), e_2.l(objArr[2]), (JoinPoint) objArr[3]));
	}
}
