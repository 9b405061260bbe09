package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBDoubleTapSeekView.startArrowAnimation
public class DoubleTapSeekArrowInvoker extends a_2 {
    public DoubleTapSeekArrowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args0 = a;
        // Slot 0 must be the view and slot 1 the join point. The args parameter itself is not
        // read.
        NBDoubleTapSeekView.startArrowAnimation((NBDoubleTapSeekView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
