/*
 * Forwards to XWebViewFragment.onSaveInstanceStateInternal with the fragment, the Bundle and the
 * JoinPoint cast from args in order. It returns null.
 */
package com.rallerel.oversea.xweb;

import android.os.Bundle;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentSaveStateInvoker extends JoinPointInvoker {

	public XWebViewFragmentSaveStateInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebViewFragment.onSaveInstanceStateInternal((XWebViewFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
	}

}
