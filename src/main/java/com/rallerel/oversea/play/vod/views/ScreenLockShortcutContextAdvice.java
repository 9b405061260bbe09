package com.rallerel.oversea.play.vod.views;

import android.content.Context;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ScreenLockShortcutContextAdvice extends JoinPointInvoker {

	public ScreenLockShortcutContextAdvice(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// invoke the original body captured by the around advice
		// state[0] is a Context, not a shortcut, and the lookup result is returned as is.
		return ScreenLockShortcut.findInActivity(((Context) state[0]), ((JoinPoint) state[1]));
	}
}
