/*
 * Routes a stored invocation to setupRecyclerView, with slot 0 as the layout and slot 1 as the
 * JoinPoint. Exceptions from that method pass through run unchanged.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutPlainCall extends JoinPointInvoker {
	public BarrageLayoutPlainCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveBarrageLayout.setupRecyclerView((LiveBarrageLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
