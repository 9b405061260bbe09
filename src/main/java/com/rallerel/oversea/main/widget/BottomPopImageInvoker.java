/*
 * Replays the captured arguments into the static bindPopImage when run; only the state array is
 * read, never ps.
 */
package com.rallerel.oversea.main.widget;

import android.graphics.Bitmap;

import aop.JoinPointInvoker;
import com.rallerel.oversea.main.bean.VipMainPopBean;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.bindPopImage.
public class BottomPopImageInvoker extends JoinPointInvoker {
	public BottomPopImageInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// The order is view, pop bean, bitmap, join point; a wrong type in any slot throws
		// ClassCastException.
		VipMainBottomPopView.bindPopImage((VipMainBottomPopView) args[0], (VipMainPopBean) args[1], (Bitmap) args[2], (JoinPoint) args[3]);
		return null;
	}
}
