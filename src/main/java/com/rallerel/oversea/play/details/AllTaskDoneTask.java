package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.handleAllTaskDone}: runs its body,
 * {@code handleAllTaskDone_aroundBody30}, with the state the woven method packs, in order: the
 * DetailsFragment, the join point.
 */
public class AllTaskDoneTask extends AroundClosure {
    public AllTaskDoneTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.handleAllTaskDone_aroundBody30((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
