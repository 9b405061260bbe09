/*
 * Replays the captured arguments into the static handlePopBean of the nested callback class when
 * run, returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import com.rallerel.oversea.main.bean.VipMainPopBean;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for the pop bean callback of VipMainBottomPopView$2.
public class BottomPopBeanInvoker extends JoinPointInvoker {
	public BottomPopBeanInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// Slot 0 is the callback instance, slot 1 the pop bean and slot 2 the join point.
		VipMainBottomPopView$2.handlePopBean((VipMainBottomPopView$2) args[0], (VipMainPopBean) args[1], (JoinPoint) args[2]);
		return null;
	}
}
