package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class CheckStatusWithoutLoginClosure extends aop.JoinPointInvoker {
    public CheckStatusWithoutLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 4 goes through ArgConverter to an int. The client, three strings, the Callback
        // and the JoinPoint keep their fixed positions.
        CollectUtil.preCheckCollectRequest((HttpClient) state[0], (String) state[1], (String) state[2], (String) state[3], aop.ArgConverter.intValue(state[4]), (CollectUtil.Callback) state[5], (JoinPoint) state[6]);
        return null;
    }
}
