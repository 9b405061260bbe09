package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PosterStater2Invoker extends JoinPointInvoker {

    public PosterStater2Invoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        // Expects exactly two entries in the constructor array: the receiver, then the JoinPoint.
        Object[] invokeArgs = this.args;
        PosterStater$2.doRun((PosterStater$2)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
        return null;
    }
}
