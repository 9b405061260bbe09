package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.entity.HdrEntity;

import org.aspectj.lang.JoinPoint;

public class HdrIntroduceViewAdvice extends JoinPointInvoker {

	public HdrIntroduceViewAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Expects state as view, header data, join point; an element of the wrong type fails with
		// ClassCastException here.
		HDRIntroduceView.bindHeader(((HDRIntroduceView) state[0]), ((HdrEntity.Data) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
