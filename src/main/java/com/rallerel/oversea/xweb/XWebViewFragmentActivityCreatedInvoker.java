/*
 * Forwards to XWebViewFragment.onActivityCreatedInternal with the fragment, Bundle and JoinPoint
 * from args. It declares Throwable so that exceptions from that method reach the caller.
 */
package com.rallerel.oversea.xweb;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentActivityCreatedInvoker extends JoinPointInvoker {

	public XWebViewFragmentActivityCreatedInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) throws Throwable {
        XWebViewFragment.onActivityCreatedInternal((XWebViewFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
	}

}
