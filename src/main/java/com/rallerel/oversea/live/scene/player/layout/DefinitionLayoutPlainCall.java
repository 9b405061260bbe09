/*
 * Invokes refreshSelection on the stored definition layout with its JoinPoint and returns null.
 * The casts fail at once if the slots hold other types.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DefinitionLayoutPlainCall extends JoinPointInvoker {
	public DefinitionLayoutPlainCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveDefinitionLayout.refreshSelection((LiveDefinitionLayout)argi[0], (JoinPoint)argi[1]);
		return null;
	}
}
