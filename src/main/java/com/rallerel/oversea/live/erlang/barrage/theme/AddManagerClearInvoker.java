/*
 * Unpacks the array stored by the constructor into ErlangLiveThemeAddManager.clearChatLists, with
 * slot 0 the manager and slot 1 the JoinPoint, then returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AddManagerClearInvoker extends JoinPointInvoker {
	public AddManagerClearInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeAddManager.clearChatLists((ErlangLiveThemeAddManager) objects[0], (JoinPoint) objects[1]);
		return null;
	}
}
