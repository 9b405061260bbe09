/*
 * Replays ImmersiveVideoView$19.onClick_aroundBody0 with slot 0 cast to the receiver, slot 1 to
 * View and slot 2 to JoinPoint. A slot holding the wrong type raises ClassCastException.
 */
package com.rallerel.oversea.immersive.view;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewInner19ViewCall extends JoinPointInvoker {
    public ImmersiveVideoViewInner19ViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView$19.onClick_aroundBody0((ImmersiveVideoView$19) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
