/*
 * Replays the captured arguments into the static sendRequest when run, always returning null.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomFloatDialogView.sendRequest.
public class BottomFloatRequestInvoker extends JoinPointInvoker {
	public BottomFloatRequestInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// The slots are view, HTTP client and join point in that order; ps is unused.
		VipMainBottomFloatDialogView.sendRequest((VipMainBottomFloatDialogView) args[0], (HttpClient) args[1], (JoinPoint) args[2]);
		return null;
	}
}
