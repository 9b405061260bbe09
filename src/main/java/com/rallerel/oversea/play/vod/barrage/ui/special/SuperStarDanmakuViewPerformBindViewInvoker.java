/*
 * Forwards a captured join point to SuperStarDanmakuView.performBindView, casting state entries 0
 * to 3 to the view instance, a View, an ItemInfo and the JoinPoint; run declares Throwable, so any
 * exception from that call propagates, and otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.view.View;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

public class SuperStarDanmakuViewPerformBindViewInvoker extends JoinPointInvoker {


	public SuperStarDanmakuViewPerformBindViewInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		SuperStarDanmakuView.performBindView((SuperStarDanmakuView) state[0], (View) state[1], (MgtvDanmakusEntity.ItemInfo) state[2], (JoinPoint) state[3]);
		return null;
	}
}
