/*
 * Unpacks the constructor's array into ErlangLiveThemeDanmuTrack.addViewInternal: slot 0 the
 * track, slot 1 an ErlangLiveChatDataEntity, slot 2 the JoinPoint. A slot of the wrong type throws
 * ClassCastException, and invoke returns null.
 */
package com.rallerel.oversea.live.erlang.barrage.theme;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DanmuTrackChatInvoker extends JoinPointInvoker {
	public DanmuTrackChatInvoker(Object[] args) {
		super(args);
	}
	@Override
	public Object invoke(Object[] args) {
		Object[] objects = this.args;
		ErlangLiveThemeDanmuTrack.addViewInternal((ErlangLiveThemeDanmuTrack) objects[0], (ErlangLiveChatDataEntity) objects[1], (JoinPoint) objects[2]);
		return null;
	}
}
