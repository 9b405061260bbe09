package com.rallerel.oversea.play.vod.views;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class VipViewComponentFlagAdvice extends JoinPointInvoker {

	public VipViewComponentFlagAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// state[2] is turned into a boolean by ArgConverter.toBoolean; it sits between the
		// component and the join point.
		VipView.addSingleButtonLayout(((VipView) state[0]), ((PlayAuthEntity.AuthInfo.PayInfo.Info.Component) state[1]), ArgConverter.toBoolean(state[2]), ((JoinPoint) state[3]));
		return null;
	}
}
