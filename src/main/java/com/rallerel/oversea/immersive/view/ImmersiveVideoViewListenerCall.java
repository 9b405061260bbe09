/*
 * Passes the view, an ImmersiveDownloadTask from slot 1 and the JoinPoint from slot 2 to
 * ImmersiveVideoView.handleActionBody. invoke returns null and lets any thrown Throwable
 * propagate.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import app.immersive.ImmersiveDownloadTask;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewListenerCall extends JoinPointInvoker {
    public ImmersiveVideoViewListenerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.handleActionBody((ImmersiveVideoView) objArr[0], (ImmersiveDownloadTask) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
