/*
 * Replays PropagandaPosterView$6.onAnimationUpdate with the target at index 0, the ValueAnimator
 * at index 1 and the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PropagandaPosterView6Invoker extends JoinPointInvoker {

    public PropagandaPosterView6Invoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        PropagandaPosterView$6.onAnimationUpdate((PropagandaPosterView$6)invokeArgs[0], (android.animation.ValueAnimator)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
