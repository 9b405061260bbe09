/*
 * Forwards the layout, the source entity and the JoinPoint to handleTryLookEnd. Because run
 * declares Throwable, any exception from that method reaches the caller unwrapped.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class TryLookLayoutSourceDisplayCall extends JoinPointInvoker {
	public TryLookLayoutSourceDisplayCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveTryLookLayout.handleTryLookEnd((LiveTryLookLayout)argi[0], (LiveSourceEntity)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
