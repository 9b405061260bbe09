/*
 * Calls adjustUnreadNewsLayout with the stored layout and JoinPoint. A wrong type or a missing
 * slot fails with a cast or index exception before the call is made.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutJoinCall extends JoinPointInvoker {
	public BarrageLayoutJoinCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.adjustUnreadNewsLayout((LiveBarrageLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
