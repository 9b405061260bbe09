package com.rallerel.oversea.play.details;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.updateMemoryDB4Playing}: runs its body,
 * {@code updateMemoryDB4Playing_aroundBody54}, with the state the woven method packs, in order:
 * the DetailsFragment, the join point.
 */
public class UpdateMemoryDb4PlayingInvoker extends AroundClosure {
    public UpdateMemoryDb4PlayingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.updateMemoryDB4Playing_aroundBody54((DetailsFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
