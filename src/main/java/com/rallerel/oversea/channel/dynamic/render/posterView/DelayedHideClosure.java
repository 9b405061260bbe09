/*
 * Replays PosterStater$2.doRun from a stored array whose index 0 is the target and index 1 the
 * join point, then returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class DelayedHideClosure extends JoinPointInvoker {

    public DelayedHideClosure(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterStater$2.doRun((PosterStater$2)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
        return null;
    }
}
