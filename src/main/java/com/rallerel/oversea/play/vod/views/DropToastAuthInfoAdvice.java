package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastAuthInfoAdvice extends JoinPointInvoker {

	public DropToastAuthInfoAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// No receiver slot: state[0] is the auth info itself, since preloadIcons takes no
		// DropToast.
		DropToast.preloadIcons(((PlayAuthEntity.AuthInfo) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
