/*
 * Replays the captured arguments into the static handleClick of the nested callback class when
 * run.
 */
package com.rallerel.oversea.main.widget;

import android.view.View;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for the view callback of VipMainBottomFloatDialogView$2.
public class FloatDialogClickInvoker extends JoinPointInvoker {
	public FloatDialogClickInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the callback instance, slot 1 the clicked view and slot 2 the join point; ps
		// is unused.
		VipMainBottomFloatDialogView$2.handleClick((VipMainBottomFloatDialogView$2) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
