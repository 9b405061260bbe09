package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordLongPairQuery extends AroundClosure {
    public PlayRecordLongPairQuery(Object[] args) {
        super(args);
    }

    /**
     * Index 1 and index 2 are converted separately and passed in that order. The join point sits
     * last, at index 3.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordLongPairBody((PlayRecordPresenter) state[0],
                Conversions.h(state[1]), Conversions.h(state[2]), (JoinPoint) state[3]));
    }
}
