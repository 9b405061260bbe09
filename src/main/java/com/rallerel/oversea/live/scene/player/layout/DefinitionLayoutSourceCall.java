/*
 * Casts slot 1 to LiveSourceEntity and passes it, with the layout from slot 0 and the JoinPoint
 * from slot 2, to updateDefinitions. run then returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DefinitionLayoutSourceCall extends JoinPointInvoker {
	public DefinitionLayoutSourceCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveDefinitionLayout.updateDefinitions((LiveDefinitionLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
