package com.rallerel.oversea.xweb;

import org.aspectj.lang.JoinPoint;

public class BaseActivityProceedCall extends y00.a_2 {
    public BaseActivityProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expects a to hold activity, string, string, join point, in that order; any other order
        // fails the casts.
        BaseXWebActivity.forwardToXWebApi((BaseXWebActivity) this.a[0], (String) this.a[1], (String) this.a[2], (JoinPoint) this.a[3]);
        return null;
    }
}
