/*
 * Replays the captured arguments into the static show of the pop view when run.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.show.
public class BottomPopShowInvoker extends JoinPointInvoker {
	public BottomPopShowInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the view and slot 1 the join point.
		VipMainBottomPopView.show((VipMainBottomPopView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
