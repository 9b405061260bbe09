/*
 * Passes the stored layout, the clicked View and the JoinPoint to handleItemClick and returns
 * null. An arguments array shorter than three fails with an index exception.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DefinitionLayoutViewCall extends JoinPointInvoker {
	public DefinitionLayoutViewCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveDefinitionLayout.handleItemClick((LiveDefinitionLayout)argi[0], (View)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
