/*
 * Forwards to XWebViewFragment.handleMessageInternal with the fragment, the Message and the
 * JoinPoint, cast from args positions zero to two. It returns null.
 */
package com.rallerel.oversea.xweb;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragmentMessageInvoker extends JoinPointInvoker {

	public XWebViewFragmentMessageInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebViewFragment.handleMessageInternal((XWebViewFragment) this.args[0], (Message) this.args[1], (JoinPoint) this.args[2]);
        return null;
	}

}
