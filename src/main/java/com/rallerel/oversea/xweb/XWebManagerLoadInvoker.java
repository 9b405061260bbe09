/*
 * Forwards to XWebManager.loadWithXWebInternal with the manager, Context and string from args. It
 * also passes a boolean from args[3] via ArgConverter.unwrapBoolean and the JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.xweb;

import android.content.Context;
import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class XWebManagerLoadInvoker extends JoinPointInvoker {

	public XWebManagerLoadInvoker(Object[] objs){
		super(objs);
	}
	@Override
	public Object invoke(Object[] packed) {
        XWebManager.loadWithXWebInternal((XWebManager) this.args[0], (Context) this.args[1], (String) this.args[2], ArgConverter.unwrapBoolean(this.args[3]), (JoinPoint) this.args[4]);
        return null;
	}

}
