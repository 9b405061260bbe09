/*
 * Replays the captured arguments into the static bindTexts of the pop view when run.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.bindTexts.
public class BottomPopTextsInvoker extends JoinPointInvoker {
	public BottomPopTextsInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 1 must be a String array; ps is ignored.
		VipMainBottomPopView.bindTexts((VipMainBottomPopView) args[0], (String[]) args[1], (JoinPoint) args[2]);
		return null;
	}
}
