package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class CheckStatusWithLoginClosure extends aop.JoinPointInvoker {
    public CheckStatusWithLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is unpacked by position: the client, three strings, a Callback, then the
        // JoinPoint at index 5.
        CollectUtil.checkCollectRequest((HttpClient) state[0], (String) state[1], (String) state[2], (String) state[3], (CollectUtil.Callback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
