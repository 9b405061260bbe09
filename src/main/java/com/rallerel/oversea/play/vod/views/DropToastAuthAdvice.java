package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class DropToastAuthAdvice extends JoinPointInvoker {

	public DropToastAuthAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Converts the boolean from hasPlayTipsText into an Object through ArgConverter; state[1]
		// is the auth info passed in.
		return ArgConverter.fromBoolean(DropToast.hasPlayTipsText(((DropToast) state[0]), ((PlayAuthEntity.AuthInfo) state[1]), ((JoinPoint) state[2])));
	}
}
