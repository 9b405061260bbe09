package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBDoubleTapSeekView.dismissSeek
public class DoubleTapSeekDismissInvoker extends a_2 {
    public DoubleTapSeekDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args0 = a;
        // Slot 0 must be the view and slot 1 the join point. The body is void, so null is
        // returned.
        NBDoubleTapSeekView.dismissSeek((NBDoubleTapSeekView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
