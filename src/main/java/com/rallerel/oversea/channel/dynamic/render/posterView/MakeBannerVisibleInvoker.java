/*
 * Replays PropagandaPosterView.makeBannerVisible for the view stored at index 0, passing the join
 * point from index 1; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class MakeBannerVisibleInvoker extends JoinPointInvoker {

    public MakeBannerVisibleInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        PropagandaPosterView.makeBannerVisible((PropagandaPosterView)invokeArgs[0], (org.aspectj.lang.JoinPoint) invokeArgs[1]);
        return null;
    }
}
