/*
 * Replays the captured arguments into the static release when run; run is declared to throw
 * Throwable, so any exception from release passes to the caller.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomFloatDialogView.release.
public class BottomFloatReleaseInvoker extends JoinPointInvoker {
	public BottomFloatReleaseInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) throws Throwable {
		Object[] args = this.state;
		// Slot 0 is the view and slot 1 the join point.
		VipMainBottomFloatDialogView.release((VipMainBottomFloatDialogView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
