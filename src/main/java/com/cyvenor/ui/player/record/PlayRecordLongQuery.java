package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordLongQuery extends AroundClosure {
    public PlayRecordLongQuery(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is unused. State holds the presenter, one converted argument and the join
     * point, and its order must match the body's parameters.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordLongBody((PlayRecordPresenter) state[0],
                Conversions.h(state[1]), (JoinPoint) state[2]));
    }
}
