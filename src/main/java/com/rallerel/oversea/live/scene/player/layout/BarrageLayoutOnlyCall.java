/*
 * Invokes releaseMessageHandler on the stored layout and JoinPoint and returns null. It reads them
 * from the arguments field, not from run's own parameter.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutOnlyCall extends JoinPointInvoker {
	public BarrageLayoutOnlyCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.releaseMessageHandler((LiveBarrageLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
