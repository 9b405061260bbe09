package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmakuViewRemoveTargetInvoker extends JoinPointInvoker {
	public DanmakuViewRemoveTargetInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		// Slot 0 must be a ThemeDanmakuRemoveTask instance, matching the first parameter
		// of removeTargetView.
		ThemeDanmakuRemoveTask.removeTargetView((ThemeDanmakuRemoveTask) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
