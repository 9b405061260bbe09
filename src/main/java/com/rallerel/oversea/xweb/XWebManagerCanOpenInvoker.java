/*
 * Forwards an intercepted call to XWebManager.canOpenWithXWeb with the manager, the string and the
 * JoinPoint from args. It returns that result passed through ArgConverter.wrap.
 */
package com.rallerel.oversea.xweb;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebManagerCanOpenInvoker extends JoinPointInvoker {

	public XWebManagerCanOpenInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        return ArgConverter.wrap(XWebManager.canOpenWithXWeb((XWebManager) this.args[0], (String) this.args[1], (JoinPoint) this.args[2]));
	}

}
