/*
 * Replays assignVisibleImages for an image switch view from the two-slot array in state, then
 * returns null because the target has no result.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#assignVisibleImages}.
 */
public class AssignVisibleImagesCall extends JoinPointInvoker {
    public AssignVisibleImagesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; slot 0 is the view and slot 1 the join point.
        Object[] objects = this.state;
        ErlangImageSwitchView.assignVisibleImages((ErlangImageSwitchView) objects[0], (JoinPoint) objects[1]);
        return null;
    }
}
