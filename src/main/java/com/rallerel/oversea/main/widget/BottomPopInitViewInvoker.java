/*
 * Replays the captured arguments into the static initView of the pop view when run.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.initView.
public class BottomPopInitViewInvoker extends JoinPointInvoker {
	public BottomPopInitViewInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the view and slot 1 the join point; null is returned.
		VipMainBottomPopView.initView((VipMainBottomPopView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
