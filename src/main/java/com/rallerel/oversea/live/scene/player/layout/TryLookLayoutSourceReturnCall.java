/*
 * Returns whatever buildPreJustLookTexts produces for the stored layout and source entity. The
 * JoinPoint in slot 2 is forwarded as well.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceReturnCall extends JoinPointInvoker {
	public TryLookLayoutSourceReturnCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		return LiveTryLookLayout.buildPreJustLookTexts((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
	}
}
