package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageControllerConfigInvoker extends JoinPointInvoker {
	public BarrageControllerConfigInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		// Slot 1 must be an ErlangCyveRaConfigBean or null. Any other type fails the cast with
		// ClassCastException.
		ErlangLiveThemeBarrageController.updateConfig((ErlangLiveThemeBarrageController) objects[0], (ErlangCyveRaConfigBean) objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
