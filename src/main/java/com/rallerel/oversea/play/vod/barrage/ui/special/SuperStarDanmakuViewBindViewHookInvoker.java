/*
 * Forwards a captured join point to SuperStarDanmakuView.bindViewHook: run ignores its arguments,
 * casts state entries 0 to 3 to the view instance, a child View, an ItemInfo and the JoinPoint,
 * and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.view.View;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

public class SuperStarDanmakuViewBindViewHookInvoker extends JoinPointInvoker {


	public SuperStarDanmakuViewBindViewHookInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		SuperStarDanmakuView.bindViewHook((SuperStarDanmakuView) state[0], (View) state[1], (MgtvDanmakusEntity.ItemInfo) state[2], (JoinPoint) state[3]);
		return null;
	}
}
