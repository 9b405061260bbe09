package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DetailsFragment.isTaskDone}: runs its body,
 * {@code isTaskDone_aroundBody14}, with the state the woven method packs, in order: the
 * DetailsFragment, dataType, the join point.
 */
public class IsTaskDoneInvoker extends AroundClosure {
    public IsTaskDoneInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.isTaskDone_aroundBody14((DetailsFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
