/*
 * Keeps the captured arguments in the inherited state and replays them into the static initView
 * when run.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomFloatDialogView.initView.
public class BottomFloatInitViewInvoker extends JoinPointInvoker {
	public BottomFloatInitViewInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the view and slot 1 the join point; ps is not read.
		VipMainBottomFloatDialogView.initView((VipMainBottomFloatDialogView) args[0], (JoinPoint) args[1]);
		return null;
	}
}
