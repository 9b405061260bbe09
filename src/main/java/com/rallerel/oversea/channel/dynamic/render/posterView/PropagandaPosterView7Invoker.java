/*
 * Replays PropagandaPosterView$7.onAnimationUpdate with the target at index 0, the ValueAnimator
 * at index 1 and the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class PropagandaPosterView7Invoker extends JoinPointInvoker {

    public PropagandaPosterView7Invoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        PropagandaPosterView$7.onAnimationUpdate((PropagandaPosterView$7)invokeArgs[0], (android.animation.ValueAnimator)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
