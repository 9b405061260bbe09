/*
 * Forwards the stored layout, definition String and JoinPoint to writeCurrentDefinition, the
 * setter counterpart of the invoker that calls readCurrentDefinition. It returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DefinitionLayoutStringCall extends JoinPointInvoker {
	public DefinitionLayoutStringCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveDefinitionLayout.writeCurrentDefinition((LiveDefinitionLayout)argi[0], (String)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
