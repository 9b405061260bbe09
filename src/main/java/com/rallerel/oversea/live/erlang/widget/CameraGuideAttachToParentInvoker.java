/*
 * Calls ErlangCameraGuideView.attachToParent with the view from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CameraGuideAttachToParentInvoker extends JoinPointInvoker {
    public CameraGuideAttachToParentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // If either slot holds the wrong type, the cast here throws ClassCastException.
        ErlangCameraGuideView.attachToParent((ErlangCameraGuideView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
