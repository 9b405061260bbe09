package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordStateQuery extends AroundClosure {
    public PlayRecordStateQuery(Object[] args) {
        super(args);
    }

    /**
     * The body takes no argument besides the presenter, so the join point sits at index 1.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordStateBody((PlayRecordPresenter) state[0],
                (JoinPoint) state[1]));
    }
}
