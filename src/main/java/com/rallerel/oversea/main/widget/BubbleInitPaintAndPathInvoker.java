/*
 * Replays the captured arguments into the static initPaintAndPath when run; run is declared to
 * throw Throwable.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for BubbleDialogRectView.initPaintAndPath.
public class BubbleInitPaintAndPathInvoker extends JoinPointInvoker {
	public BubbleInitPaintAndPathInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) throws Throwable {
		Object[] args = this.state;
		// Slot 0 is the bubble view and slot 1 the join point.
		BubbleDialogRectView.initPaintAndPath((BubbleDialogRectView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
