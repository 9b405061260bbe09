package com.rallerel.player.touping.dataview;

import com.rallerel.player.touping.control.DLNAController2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DLNAController.setDLNA}: runs its body, {@code setDLNABody}, with the
 * state the woven method packs, in order: the DLNAController, enable, dlnaFunction, the join
 * point.
 */
public class SetDlnaClosure extends AroundClosure {
    public SetDlnaClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DLNAController.setDLNABody((DLNAController) st[0], Conversions.booleanValue(st[1]), (DLNAController2) st[2], (JoinPoint) st[3]);
        return null;
    }
}
