/*
 * Forwards to XWebViewFragment.onCreateInternal with the fragment, Bundle and JoinPoint taken from
 * args in that order. It declares Throwable and returns null.
 */
package com.rallerel.oversea.xweb;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentCreateInvoker extends JoinPointInvoker {

	public XWebViewFragmentCreateInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) throws Throwable {
        XWebViewFragment.onCreateInternal((XWebViewFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
	}

}
