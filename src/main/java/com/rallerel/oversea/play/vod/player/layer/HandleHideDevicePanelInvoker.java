/*
 * Calls PlayerLayerCastView.handleHideDevicePanel with the view, the RootFragment and the
 * JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.imgo.base.RootFragment;
import org.aspectj.lang.JoinPoint;

public class HandleHideDevicePanelInvoker extends JoinPointInvoker {
	public HandleHideDevicePanelInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		PlayerLayerCastView.handleHideDevicePanel((PlayerLayerCastView) state[0], (RootFragment) state[1], (JoinPoint) state[2]);
		return null;
	}
}
