/*
 * Returns the value that getPlayingButtonText computes for the stored layout and LiveSourceEntity,
 * so the caller receives that result instead of null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceResultCall extends JoinPointInvoker {
	public TryLookLayoutSourceResultCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		return LiveTryLookLayout.getPlayingButtonText((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
	}
}
