/*
 * Replays PropagandaPosterView$17.onAnimationEnd with the target at index 0, the Animator at index
 * 1 and the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PropagandaPosterView17Invoker extends JoinPointInvoker {

    public PropagandaPosterView17Invoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        PropagandaPosterView$17.onAnimationEnd((PropagandaPosterView$17)invokeArgs[0], (android.animation.Animator)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
