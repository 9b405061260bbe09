/*
 * Replays the captured arguments into the static sendRequest of the pop view when run.
 */
package com.rallerel.oversea.main.widget;

import aop.JoinPointInvoker;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

// Around-advice closure for VipMainBottomPopView.sendRequest.
public class BottomPopRequestInvoker extends JoinPointInvoker {
	public BottomPopRequestInvoker(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] ps) {
		Object[] args = this.state;
		// The slots are view, HTTP client and join point; ps is unused and null is returned.
		VipMainBottomPopView.sendRequest((VipMainBottomPopView) args[0], (HttpClient) args[1], (JoinPoint) args[2]);
		return null;
	}
}
