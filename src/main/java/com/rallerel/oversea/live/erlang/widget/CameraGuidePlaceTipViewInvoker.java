/*
 * Invokes ErlangCameraGuideView.placeTipView on the view in state slot 0, passing the JoinPoint
 * from slot 1, and returns null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CameraGuidePlaceTipViewInvoker extends JoinPointInvoker {
    public CameraGuidePlaceTipViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangCameraGuideView.placeTipView((ErlangCameraGuideView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
