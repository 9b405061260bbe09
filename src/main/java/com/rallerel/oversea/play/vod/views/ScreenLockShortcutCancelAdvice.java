package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutCancelAdvice extends JoinPointInvoker {

	public ScreenLockShortcutCancelAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// state[0] must be a ScreenLockShortcut; any other type fails at the cast before setUpView
		// runs.
		ScreenLockShortcut.setUpView(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
