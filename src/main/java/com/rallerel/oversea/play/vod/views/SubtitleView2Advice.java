package com.rallerel.oversea.play.vod.views;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SubtitleView2Advice extends JoinPointInvoker {

	public SubtitleView2Advice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// The clicked View comes from state[1]; the args array given to run plays no part.
		SubtitleView.Container.onClickBody(((SubtitleView.Container) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
		return null;
	}
}
