/*
 * Replays PropagandaPosterView.doShowAnimation from five stored slots: the poster view, a boxed
 * int, an android View, a boxed float and the join point.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.ArgConverter;
import aspectsupport.JoinPointInvoker;

public class ShowAnimationInvoker extends JoinPointInvoker {

    public ShowAnimationInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        // The int and float travel boxed in the Object array, so ArgConverter unboxes them in
        // place.
        PropagandaPosterView.doShowAnimation((PropagandaPosterView)invokeArgs[0], ArgConverter.unboxInt(invokeArgs[1]), (android.view.View)invokeArgs[2], ArgConverter.unboxFloat(invokeArgs[3]), (org.aspectj.lang.JoinPoint) invokeArgs[4]);
        return null;
    }
}
