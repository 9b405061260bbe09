package com.rallerel.oversea.xweb;

import com.rallerel.oversea.xweb.entity.JsParameterPay;

import org.aspectj.lang.JoinPoint;

public class H5PayProceedCall extends y00.a_2 {

    public H5PayProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // The slot order must match the array built by the caller: callback, pay parameters, join
        // point. Any other order fails the casts.
        XWebViewFragment.MyH5PayCallback.handlePay((XWebViewFragment.MyH5PayCallback) this.a[0], (JsParameterPay) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
