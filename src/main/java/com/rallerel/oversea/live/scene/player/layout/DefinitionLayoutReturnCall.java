/*
 * Unlike most invokers here, this one returns a value: whatever readCurrentDefinition yields for
 * the stored layout and JoinPoint is passed back from run unchanged.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DefinitionLayoutReturnCall extends JoinPointInvoker {
	public DefinitionLayoutReturnCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		return LiveDefinitionLayout.readCurrentDefinition((LiveDefinitionLayout)argi[0], (JoinPoint)argi[1]);
	}
}
