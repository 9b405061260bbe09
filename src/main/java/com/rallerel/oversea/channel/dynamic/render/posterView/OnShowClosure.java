/*
 * Replays PosterStater$3.doOnShow with the target at index 0, a String at index 1 and the join
 * point at index 2, then returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class OnShowClosure extends JoinPointInvoker {

    public OnShowClosure(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterStater$3.doOnShow((PosterStater$3)invokeArgs[0], (java.lang.String)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
