/*
 * Calls doCameraAction with the stored layout and JoinPoint. The argv parameter of run is ignored
 * in favour of the arguments field.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CameraLayoutPlainCall extends JoinPointInvoker {
	public CameraLayoutPlainCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveCameraLayout.doCameraAction((LiveCameraLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
