package com.rallerel.oversea.ralnotix.utils;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;

public class AddCollectWithLoginClosure extends aop.JoinPointInvoker {
    public AddCollectWithLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 4 is cast to Integer, not converted, so it must already hold an Integer. The
        // JoinPoint sits at index 6.
        CollectUtil.addCollectRequest((HttpClient) state[0], (String) state[1], (String) state[2], (String) state[3], (Integer) state[4], (CollectUtil.Callback) state[5], (JoinPoint) state[6]);
        return null;
    }
}
