/*
 * Forwards to ErlangCameraGuideView.detachFromParent, casting state slot 0 to the view and slot 1
 * to the JoinPoint; the result is always null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CameraGuideDetachFromParentInvoker extends JoinPointInvoker {
    public CameraGuideDetachFromParentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangCameraGuideView.detachFromParent((ErlangCameraGuideView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
