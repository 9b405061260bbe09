package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class VipViewComponentAdvice extends JoinPointInvoker {

	public VipViewComponentAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// state[1] must be a PayInfo.Info.Component; exceptions thrown by addTitleLayout propagate
		// through run uncaught.
		VipView.addTitleLayout(((VipView) state[0]), ((PlayAuthEntity.AuthInfo.PayInfo.Info.Component) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
