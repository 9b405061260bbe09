/*
 * Replays PropagandaPosterView$2.onBitmapLoaded with the target at index 0, the loaded Bitmap at
 * index 1 and the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PropagandaPosterView2Invoker extends JoinPointInvoker {

    public PropagandaPosterView2Invoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PropagandaPosterView$2.onBitmapLoaded((PropagandaPosterView$2)invokeArgs[0], (android.graphics.Bitmap)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
