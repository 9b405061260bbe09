/*
 * Forwards a captured join point to SuperStarDanmakuView.sendPraiseRequest, casting state entries
 * 0 to 2 to the view instance, an ItemInfo and the JoinPoint; run ignores its own arguments and
 * returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

public class SuperStarDanmakuViewSendPraiseRequestInvoker extends JoinPointInvoker {


	public SuperStarDanmakuViewSendPraiseRequestInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		SuperStarDanmakuView.sendPraiseRequest((SuperStarDanmakuView) state[0], (MgtvDanmakusEntity.ItemInfo) state[1], (JoinPoint) state[2]);
		return null;
	}
}
