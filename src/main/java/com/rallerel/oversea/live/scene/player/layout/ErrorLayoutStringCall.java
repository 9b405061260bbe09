/*
 * Calls applyErrorText with the stored error layout, text String and JoinPoint, then returns null.
 * A null String is forwarded as is.
 */
package com.rallerel.oversea.live.scene.player.layout;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ErrorLayoutStringCall extends JoinPointInvoker {
	public ErrorLayoutStringCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) {
		Object[] argi = this.arguments;
		LiveErrorLayout.applyErrorText((LiveErrorLayout)argi[0], (String)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
