package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordBoolQuery extends AroundClosure {
    public PlayRecordBoolQuery(Object[] args) {
        super(args);
    }

    /**
     * Only state is read. Index 0 is the presenter, 1 is the converted argument and 2 is the join
     * point, matching the body's parameter order.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordBoolBody((PlayRecordPresenter) state[0],
                Conversions.h(state[1]), (JoinPoint) state[2]));
    }
}
