/*
 * Stores the intercepted call's arguments in the inherited state array and, when run, forwards
 * them by position to the static bindDialogImage.
 */
package com.rallerel.oversea.main.widget;

import android.graphics.Bitmap;

import aop.JoinPointInvoker;
import com.rallerel.oversea.main.bean.VipMainBottmDialogBean;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomFloatDialogView.bindDialogImage.
public class BottomFloatImageInvoker extends JoinPointInvoker {
	public BottomFloatImageInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// The slots must be view, bean, bitmap and join point in that order; ps is ignored and
		// null is returned.
		VipMainBottomFloatDialogView.bindDialogImage((VipMainBottomFloatDialogView) args[0], (VipMainBottmDialogBean) args[1], (Bitmap) args[2], (JoinPoint) args[3]);
		return null;
	}
}
