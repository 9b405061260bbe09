/*
 * Replays the captured arguments into the static handleDialogBean of the nested callback class
 * when run, always returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import com.rallerel.oversea.main.bean.VipMainBottmDialogBean;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for the dialog bean callback of VipMainBottomFloatDialogView$1.
public class FloatDialogBeanInvoker extends JoinPointInvoker {
	public FloatDialogBeanInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the callback instance, slot 1 the dialog bean and slot 2 the join point; ps is
		// ignored.
		VipMainBottomFloatDialogView$1.handleDialogBean((VipMainBottomFloatDialogView$1) args[0], (VipMainBottmDialogBean) args[1], (JoinPoint) args[2]);
		return null;
	}
}
