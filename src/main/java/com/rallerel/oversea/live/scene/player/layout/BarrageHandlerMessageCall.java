/*
 * Unpacks the stored arguments as handler, Message and JoinPoint, in that order, and hands them to
 * InnerHandler.processQueuedMessage. Anything that call throws passes straight out, and run
 * returns null.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.os.Message;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageHandlerMessageCall extends JoinPointInvoker {
	public BarrageHandlerMessageCall(Object[] argv) {
		super(argv);
	}

	@Override
	public Object run(Object[] argv) throws Throwable {
		Object[] argi = this.arguments;
		LiveBarrageLayout.InnerHandler.processQueuedMessage((LiveBarrageLayout.InnerHandler)argi[0], (Message)argi[1], (JoinPoint)argi[2]);
		return null;
	}
}
