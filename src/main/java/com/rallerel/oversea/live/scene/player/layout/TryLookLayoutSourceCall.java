/*
 * Casts the stored slots to the layout, a LiveSourceEntity and the JoinPoint, then calls
 * doShowLookVipView. A null entity is passed through without a check.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceCall extends JoinPointInvoker {
	public TryLookLayoutSourceCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveTryLookLayout.doShowLookVipView((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
