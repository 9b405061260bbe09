/*
 * Unpacks the constructor's array into ErlangLiveThemeAddManager.dispatchChatData: slot 0 the
 * manager, slot 1 an ErlangLiveChatDataEntity, slot 2 the JoinPoint. A slot of the wrong type
 * throws ClassCastException, and invoke returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AddManagerEntityInvoker extends JoinPointInvoker {
	public AddManagerEntityInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) throws Throwable {
		Object[] objects = this.args;
		ErlangLiveThemeAddManager.dispatchChatData((ErlangLiveThemeAddManager) objects[0], (ErlangLiveChatDataEntity) objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
