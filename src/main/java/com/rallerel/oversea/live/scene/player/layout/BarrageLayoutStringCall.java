/*
 * Passes the stored layout, prefix String and JoinPoint to applyBarragePrefixType. A null in slot
 * 1 is cast through as null rather than rejected.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayoutStringCall extends JoinPointInvoker {
	public BarrageLayoutStringCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveBarrageLayout.applyBarragePrefixType((LiveBarrageLayout)argi[0], (String)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
