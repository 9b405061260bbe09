/*
 * Forwards an intercepted pay call to XWebViewFragment.MyH5PayCallback.onPayInternal. It casts the
 * inherited args to the callback, the JsParameterPay and the JoinPoint, ignores the packed
 * parameter and returns null.
 */
package com.rallerel.oversea.xweb;

import aop.JoinPointInvoker;
import com.rallerel.oversea.xweb.entity.JsParameterPay;
import org.aspectj.lang.JoinPoint;

public class MyH5PayCallbackInvoker extends JoinPointInvoker {

	public MyH5PayCallbackInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebViewFragment.MyH5PayCallback.onPayInternal((XWebViewFragment.MyH5PayCallback) this.args[0], (JsParameterPay) this.args[1], (JoinPoint) this.args[2]);
        return null;
	}

}
