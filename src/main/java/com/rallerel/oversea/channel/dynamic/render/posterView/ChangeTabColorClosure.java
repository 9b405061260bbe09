/*
 * Replays PosterStater$3.doChangeTabColor with the target at index 0, a boxed int at index 1 and
 * the join point at index 2.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class ChangeTabColorClosure extends JoinPointInvoker {

    public ChangeTabColorClosure(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        // The int travels boxed in the Object array, so ArgConverter unboxes it here.
        PosterStater$3.doChangeTabColor((PosterStater$3)invokeArgs[0], ArgConverter.unboxInt(invokeArgs[1]), (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
