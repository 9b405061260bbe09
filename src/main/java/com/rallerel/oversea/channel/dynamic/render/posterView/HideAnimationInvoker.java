/*
 * Replays PropagandaPosterView.doHideAnimation from a stored array holding the poster view at
 * index 0, an android View at index 1 and the join point at index 2.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class HideAnimationInvoker extends JoinPointInvoker {

    public HideAnimationInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        PropagandaPosterView.doHideAnimation((PropagandaPosterView)invokeArgs[0], (android.view.View)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
