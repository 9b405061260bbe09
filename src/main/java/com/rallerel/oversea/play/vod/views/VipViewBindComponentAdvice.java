package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class VipViewBindComponentAdvice extends JoinPointInvoker {

	public VipViewBindComponentAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// Same state layout as the title variant, view, component, join point, but calling
		// addSubtitleLayout.
		VipView.addSubtitleLayout(((VipView) state[0]), ((PlayAuthEntity.AuthInfo.PayInfo.Info.Component) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
