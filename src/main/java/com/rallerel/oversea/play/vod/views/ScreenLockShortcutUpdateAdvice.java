package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutUpdateAdvice extends JoinPointInvoker {

	public ScreenLockShortcutUpdateAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Same two-slot layout as the other shortcut invokers; a shorter state array throws an
		// index exception.
		ScreenLockShortcut.releaseHandler(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
