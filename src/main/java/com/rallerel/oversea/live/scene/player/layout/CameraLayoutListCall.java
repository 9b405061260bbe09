/*
 * Unpacks the layout, the camera list entity and the JoinPoint from the stored arguments and calls
 * doSetCameraList. It returns null whatever the list holds.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class CameraLayoutListCall extends JoinPointInvoker {
	public CameraLayoutListCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveCameraLayout.doSetCameraList((LiveCameraLayout)argi[0], (LiveCameraListEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
