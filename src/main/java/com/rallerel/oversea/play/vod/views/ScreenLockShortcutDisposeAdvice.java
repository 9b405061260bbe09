package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutDisposeAdvice extends JoinPointInvoker {

	public ScreenLockShortcutDisposeAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		// invoke the original body captured by the around advice
		// run throws Throwable, so exceptions from cleanUp reach the caller; nothing here catches
		// them.
		ScreenLockShortcut.cleanUp(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
