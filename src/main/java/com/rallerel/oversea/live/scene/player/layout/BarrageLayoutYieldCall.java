/*
 * Calls scheduleScrollToBottom with the stored layout and JoinPoint and returns null, so callers
 * get no value back from this invoker.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutYieldCall extends JoinPointInvoker {
	public BarrageLayoutYieldCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.scheduleScrollToBottom((LiveBarrageLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
