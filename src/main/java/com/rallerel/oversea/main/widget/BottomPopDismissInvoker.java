/*
 * Replays the captured arguments into the static dismiss when run, always returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.dismiss.
public class BottomPopDismissInvoker extends JoinPointInvoker {
	public BottomPopDismissInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the pop view and slot 1 the join point; ps is ignored.
		VipMainBottomPopView.dismiss((VipMainBottomPopView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
