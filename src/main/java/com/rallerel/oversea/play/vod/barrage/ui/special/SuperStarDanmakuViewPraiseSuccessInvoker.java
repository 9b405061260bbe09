/*
 * Forwards a captured join point to SuperStarDanmakuView$3.recordPraise, casting state entries 0
 * to 2 to that instance, a JsonVoid value and the JoinPoint; run ignores its arguments and returns
 * null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import aop.JoinPointInvoker;

import com.cyvenor.json.JsonVoid;

import org.aspectj.lang.JoinPoint;

public class SuperStarDanmakuViewPraiseSuccessInvoker extends JoinPointInvoker {


	public SuperStarDanmakuViewPraiseSuccessInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		SuperStarDanmakuView$3.recordPraise((SuperStarDanmakuView$3) state[0], (JsonVoid) state[1], (JoinPoint) state[2]);
		return null;
	}
}
