package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;
import b80.e_2;

import org.aspectj.lang.JoinPoint;

// Around-advice closure; unboxes the stored arguments before calling the woven body
public class DoubleTapSeekUpdateInvoker extends AroundClosure {
    public DoubleTapSeekUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        // Six slots are required: the view, four boxed values in showSeekRipple's parameter order,
        // and the join point last.
        NBDoubleTapSeekView.showSeekRipple((NBDoubleTapSeekView) args0[0], e_2.j(args0[1]), e_2.j(args0[2]), e_2.b(args0[3]), e_2.l(args0[4]), (JoinPoint) args0[5]);
        return null;
    }
}
