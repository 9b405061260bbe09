/*
 * Calls PlayerLayerCastView.handleGCViewCreated with the view, the GoogleCastPanel and the
 * JoinPoint from state slots 0 to 2, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import org.aspectj.lang.JoinPoint;

public class HandleGcViewCreatedInvoker extends JoinPointInvoker {
	public HandleGcViewCreatedInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] args) {
		// A slot holding the wrong type fails at its cast with ClassCastException before the body
		// runs.
		PlayerLayerCastView.handleGCViewCreated((PlayerLayerCastView) state[0], (GoogleCastPanel) state[1], (JoinPoint) state[2]);
		return null;
	}
}
