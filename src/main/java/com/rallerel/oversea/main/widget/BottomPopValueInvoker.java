/*
 * Replays the captured arguments into the static applyValue when run, with run declared to throw
 * Throwable so failures pass through.
 */
package com.rallerel.oversea.main.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.applyValue; the boxed argument is unboxed first.
public class BottomPopValueInvoker extends JoinPointInvoker {
	public BottomPopValueInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) throws Throwable {
		Object[] args = this.state;
		// Slot 0 is the view and slot 2 the join point; ps is never read.
		VipMainBottomPopView.applyValue((VipMainBottomPopView) args[0], ArgConverter.unbox(args[1]), (JoinPoint) args[2]);
		return null;
	}
}
