package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class RalnotixVideoOperatorDInvoker extends aop.JoinPointInvoker {
    public RalnotixVideoOperatorDInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Same layout as DoCollectInvoker: the client, a string, the callback, then the JoinPoint.
        // Always returns null.
        RalnotixVideoOperator.doUnCollect((HttpClient) state[0], (String) state[1], (BooleanCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
