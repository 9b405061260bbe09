/*
 * Forwards a captured join point to MaskDanmakuView.applyMaskPath: run ignores its own arguments,
 * casts state entries 0 to 2 to the view, SVG and JoinPoint, and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui.special;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.svg.SVG;

import org.aspectj.lang.JoinPoint;

public class MaskDanmakuViewApplyMaskPathInvoker extends JoinPointInvoker {


	public MaskDanmakuViewApplyMaskPathInvoker(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		MaskDanmakuView.applyMaskPath((MaskDanmakuView) state[0], (SVG) state[1], (JoinPoint) state[2]);
		return null;
	}
}
