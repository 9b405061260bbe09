/*
 * Replays PosterStater$1.doOnClick from a stored array holding the target at index 0 and the join
 * point at index 1, returning null afterwards.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PosterClickClosure extends JoinPointInvoker {

    public PosterClickClosure(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterStater$1.doOnClick((PosterStater$1)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
        return null;
    }
}
