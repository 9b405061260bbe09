/*
 * Calls PlayerLayerCastView.handleShowHorizontalPanel with the view, the AbsDLNAPanel and the
 * JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import org.aspectj.lang.JoinPoint;

public class HandleShowHorizontalInvoker extends JoinPointInvoker {
	public HandleShowHorizontalInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		PlayerLayerCastView.handleShowHorizontalPanel((PlayerLayerCastView) state[0], (AbsDLNAPanel) state[1], (JoinPoint) state[2]);
		return null;
	}
}
