/*
 * Replays PropagandaPosterView.getBannerState from a stored array with the view at index 0 and the
 * join point at index 1, and hands back its result unchanged.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class BannerStateInvoker extends JoinPointInvoker {

    public BannerStateInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        return PropagandaPosterView.getBannerState((PropagandaPosterView)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
    }
}
