package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutAdvice extends JoinPointInvoker {

	public ScreenLockShortcutAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// run throws Throwable, so a failure inside performShow propagates out with no catch here.
		ScreenLockShortcut.performShow(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
