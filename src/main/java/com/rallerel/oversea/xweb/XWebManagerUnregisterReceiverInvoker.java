/*
 * Forwards to XWebManager.unregisterReceiver2 with the manager at args[0] and the JoinPoint at
 * args[1], then returns null.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebManagerUnregisterReceiverInvoker extends JoinPointInvoker {

	public XWebManagerUnregisterReceiverInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebManager.unregisterReceiver2((XWebManager) this.args[0], (JoinPoint) this.args[1]);
        return null;
	}

}
