/*
 * Forwards to XWebViewFragment.callJsInternal with the fragment, two strings from args[1] and
 * args[2], and the JoinPoint. It returns null.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentStringPairInvoker extends JoinPointInvoker {

	public XWebViewFragmentStringPairInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) throws Throwable {
        XWebViewFragment.callJsInternal((XWebViewFragment) this.args[0], (String) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
	}

}
