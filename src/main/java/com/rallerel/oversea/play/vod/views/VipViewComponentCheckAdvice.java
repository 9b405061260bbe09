package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

public class VipViewComponentCheckAdvice extends JoinPointInvoker {

	public VipViewComponentCheckAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// Same view, component, join point layout as the title and subtitle variants, calling
		// addLinkLayout instead.
		VipView.addLinkLayout(((VipView) state[0]), ((PlayAuthEntity.AuthInfo.PayInfo.Info.Component) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
