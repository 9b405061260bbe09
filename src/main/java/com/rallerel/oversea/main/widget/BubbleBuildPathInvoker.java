/*
 * Replays the captured arguments into the static buildBubblePath when run, returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for BubbleDialogRectView.buildBubblePath.
public class BubbleBuildPathInvoker extends JoinPointInvoker {
	public BubbleBuildPathInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the bubble view and slot 1 the join point.
		BubbleDialogRectView.buildBubblePath((BubbleDialogRectView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
