package com.rallerel.oversea.xweb;

import android.content.Intent;
import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentActivityResultInvoker extends JoinPointInvoker {

	public XWebViewFragmentActivityResultInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        // args[1] and args[2] pass through ArgConverter.unwrap. The fragment, Intent and
        // JoinPoint are cast directly.
        XWebViewFragment.onActivityResultInternal((XWebViewFragment) this.args[0], ArgConverter.unwrap(this.args[1]), ArgConverter.unwrap(this.args[2]), (Intent) this.args[3], (JoinPoint) this.args[4]);
        return null;
	}

}
