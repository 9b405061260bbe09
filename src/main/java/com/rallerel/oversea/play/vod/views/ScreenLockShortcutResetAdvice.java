package com.rallerel.oversea.play.vod.views;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutResetAdvice extends JoinPointInvoker {

	public ScreenLockShortcutResetAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// Only unchecked exceptions can escape, since run here declares no throws clause.
		ScreenLockShortcut.removeIfIdle(((ScreenLockShortcut) state[0]), ((JoinPoint) state[1]));
		return null;
	}
}
