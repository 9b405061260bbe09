package com.rallerel.oversea.ralnotix.utils;

import org.aspectj.lang.JoinPoint;

public class RemoveCollectWithoutLoginClosure extends aop.JoinPointInvoker {
    public RemoveCollectWithoutLoginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Reads arguments by position: three strings, an Integer, a Callback, then the JoinPoint
        // at index 5.
        CollectUtil.removeLocalCollect((String) state[0], (String) state[1], (String) state[2], (Integer) state[3], (CollectUtil.Callback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
