/*
 * Hands the stored layout, the clicked View and the JoinPoint to doHandleCameraView in that slot
 * order, then returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CameraLayoutViewCall extends JoinPointInvoker {
	public CameraLayoutViewCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveCameraLayout.doHandleCameraView((LiveCameraLayout)argi[0], (View)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
