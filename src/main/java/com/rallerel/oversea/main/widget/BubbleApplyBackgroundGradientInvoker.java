/*
 * Replays the captured arguments into the static applyBackgroundGradient when run, returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for BubbleDialogRectView.applyBackgroundGradient.
public class BubbleApplyBackgroundGradientInvoker extends JoinPointInvoker {
	public BubbleApplyBackgroundGradientInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the bubble view and slot 1 the join point; ps is ignored.
		BubbleDialogRectView.applyBackgroundGradient((BubbleDialogRectView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
