/*
 * Forwards the view, the MGCommonPlayer stored in slot 1 and the JoinPoint in slot 2 to
 * ImmersiveVideoView.configPlayerBody. invoke yields null, and its own parameter is unused.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewPlayerCall extends JoinPointInvoker {
    public ImmersiveVideoViewPlayerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] objArr = this.args;
        ImmersiveVideoView.configPlayerBody((ImmersiveVideoView) objArr[0], (MGCommonPlayer) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
