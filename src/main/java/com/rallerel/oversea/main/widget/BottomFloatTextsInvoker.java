/*
 * Replays the captured arguments into the static bindTexts when run; ps is not consulted.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomFloatDialogView.bindTexts.
public class BottomFloatTextsInvoker extends JoinPointInvoker {
	public BottomFloatTextsInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 1 must hold a String array, with the view in slot 0 and the join point in slot 2.
		VipMainBottomFloatDialogView.bindTexts((VipMainBottomFloatDialogView) args[0], (String[]) args[1], (JoinPoint) args[2]);
		return null;
	}
}
