/*
 * Forwards to XWebManager.loadWithXWebNoAd, casting args to manager, Context, string and JoinPoint
 * in that order. It ignores the packed parameter and returns null.
 */
package com.rallerel.oversea.xweb;

import android.content.Context;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebManagerLoadNoAdInvoker extends JoinPointInvoker {

	public XWebManagerLoadNoAdInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebManager.loadWithXWebNoAd((XWebManager) this.args[0], (Context) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
	}

}
