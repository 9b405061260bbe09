package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordByKeyFetch extends AroundClosure {
    public PlayRecordByKeyFetch(Object[] args) {
        super(args);
    }

    /**
     * Reads presenter, key and join point from state. The args parameter is ignored, so arguments
     * must be captured in state.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.fetchRecordByKeyBody((PlayRecordPresenter) state[0],
                (String) state[1], (JoinPoint) state[2]));
    }
}
