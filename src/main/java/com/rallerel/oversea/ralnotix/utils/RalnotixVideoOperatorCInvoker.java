package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class RalnotixVideoOperatorCInvoker extends aop.JoinPointInvoker {
    public RalnotixVideoOperatorCInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same layout as DoCollectInvoker: the client, a string, the callback, then the JoinPoint.
        // Always returns null.
        RalnotixVideoOperator.doSubscribe((HttpClient) state[0], (String) state[1], (BooleanCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
