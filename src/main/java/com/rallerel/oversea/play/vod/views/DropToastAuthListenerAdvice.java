package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastAuthListenerAdvice extends JoinPointInvoker {

	public DropToastAuthListenerAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The result of pickSuite is returned as is, with no ArgConverter step, so it is already a
		// reference.
		return DropToast.pickSuite(((DropToast) state[0]), ((PlayAuthEntity.AuthInfo) state[1]), ((DropToast.UserDef) state[2]), ((JoinPoint) state[3]));
	}
}
