/*
 * Forwards to XWebViewFragment.onStopInternal with the fragment and JoinPoint from args. It
 * declares Throwable so that that method's exceptions propagate.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentStopInvoker extends JoinPointInvoker {

	public XWebViewFragmentStopInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) throws Throwable {
        XWebViewFragment.onStopInternal((XWebViewFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
	}

}
