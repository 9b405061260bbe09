/*
 * AspectJ around-closure for the pay callback: run ignores its arguments and calls
 * MyH5PayCallback.handlePay with state slots 0 to 2 (callback, pay parameters, join point), so the
 * array that builds it must keep that order.
 */
package com.rallerel.oversea.xweb;

import com.rallerel.oversea.xweb.entity.JsParameterPay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class H5PayProceedCall extends AroundClosure {

    public H5PayProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        XWebViewFragment.MyH5PayCallback.handlePay((XWebViewFragment.MyH5PayCallback) this.state[0], (JsParameterPay) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
