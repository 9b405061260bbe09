package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class OnHideClosure extends JoinPointInvoker {

    public OnHideClosure(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        // Expects exactly two entries in the constructor array: the receiver, then the JoinPoint.
        Object[] invokeArgs = this.args;
        PosterStater$3.doOnHide((PosterStater$3)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
        return null;
    }
}
