/*
 * Forwards to XWebViewFragment$13.onShareInternal with the receiver, a string unwrapped from
 * args[1] by ArgConverter.unwrapString, a ShareInfo and the JoinPoint. It returns null.
 */
package com.rallerel.oversea.xweb;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;

public class XWebViewFragment13ShareInvoker extends JoinPointInvoker {

	public XWebViewFragment13ShareInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
		XWebViewFragment$13.onShareInternal((XWebViewFragment$13) this.args[0], ArgConverter.unwrapString(this.args[1]), (ShareInfo) this.args[2], (JoinPoint) this.args[3]);
		return null;
	}

}
