/*
 * Replays the captured arguments into the static drawWithBubblePath when run, returning null.
 */
package com.rallerel.oversea.main.widget;

import android.graphics.Canvas;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for BubbleDialogRectView.drawWithBubblePath.
public class BubbleDrawWithPathInvoker extends JoinPointInvoker {
	public BubbleDrawWithPathInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// The slots are bubble view, canvas and join point in that order; ps is not read.
		BubbleDialogRectView.drawWithBubblePath((BubbleDialogRectView) args[0], (Canvas) args[1], (JoinPoint) args[2]);
		return null;
	}
}
