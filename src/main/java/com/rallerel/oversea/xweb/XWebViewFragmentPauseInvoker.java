/*
 * Forwards to XWebViewFragment.onPauseInternal with the fragment at args[0] and the JoinPoint at
 * args[1], then returns null.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentPauseInvoker extends JoinPointInvoker {

	public XWebViewFragmentPauseInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebViewFragment.onPauseInternal((XWebViewFragment) this.args[0], (JoinPoint) this.args[1]);
        return null;
	}

}
