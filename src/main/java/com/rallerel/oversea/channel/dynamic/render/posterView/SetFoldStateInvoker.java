/*
 * Replays PosterStater.doSetFoldState with the target at index 0, a boxed int at index 1 that
 * ArgConverter unboxes, and the join point at index 2.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class SetFoldStateInvoker extends JoinPointInvoker {

    public SetFoldStateInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterStater.doSetFoldState((PosterStater)invokeArgs[0], ArgConverter.unboxInt(invokeArgs[1]), (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
