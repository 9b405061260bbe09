/*
 * Calls ImmersiveVideoView.showNetworkTipsBody with slot 0 cast to the view and slot 1 cast to the
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewSimpleCall extends JoinPointInvoker {
    public ImmersiveVideoViewSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView.showNetworkTipsBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
