package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutPlainAdvice extends JoinPointInvoker {

	public ScreenLockShortcutPlainAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// No throws clause, so fadeOut can only fail here with unchecked exceptions.
		ScreenLockShortcut.fadeOut(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
