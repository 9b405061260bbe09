/*
 * Calls ImmersiveVideoView.hideNetworkTipsBody with the view from slot 0 and the JoinPoint from
 * slot 1 of the stored array. The result is null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewThirdSimpleCall extends JoinPointInvoker {
    public ImmersiveVideoViewThirdSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView.hideNetworkTipsBody((ImmersiveVideoView) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
