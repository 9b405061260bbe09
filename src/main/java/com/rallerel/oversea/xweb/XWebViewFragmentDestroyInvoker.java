/*
 * Forwards to XWebViewFragment.onDestroyInternal with the fragment at args[0] and the JoinPoint at
 * args[1], then returns null.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentDestroyInvoker extends JoinPointInvoker {

	public XWebViewFragmentDestroyInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebViewFragment.onDestroyInternal((XWebViewFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
	}

}
