/*
 * Casts the two stored arguments to the layout and the JoinPoint and calls flushAndScrollToBottom.
 * Any Throwable propagates, and the result is always null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutHookCall extends JoinPointInvoker {
	public BarrageLayoutHookCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveBarrageLayout.flushAndScrollToBottom((LiveBarrageLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
