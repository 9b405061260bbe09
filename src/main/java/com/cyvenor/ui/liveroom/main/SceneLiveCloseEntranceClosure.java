package com.cyvenor.ui.liveroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveFragment$2.closeEntrance}: runs its body,
 * {@code handleCloseEntrance}, with the state the woven method packs, in order: the
 * SceneLiveFragment$2, the join point.
 */
public class SceneLiveCloseEntranceClosure extends AroundClosure {
    public SceneLiveCloseEntranceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveFragment$2.handleCloseEntrance((SceneLiveFragment$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
