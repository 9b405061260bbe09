/*
 * Returns the result of findJustLookAction for the stored layout and source entity, passing along
 * the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceValueCall extends JoinPointInvoker {
	public TryLookLayoutSourceValueCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		return LiveTryLookLayout.findJustLookAction((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
	}
}
