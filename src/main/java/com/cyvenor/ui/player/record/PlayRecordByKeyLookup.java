package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordByKeyLookup extends AroundClosure {
    public PlayRecordByKeyLookup(Object[] args) {
        super(args);
    }

    /**
     * Same layout as the other by-key closures: presenter, key string, join point. Only the body
     * called differs.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.lookupRecordByKeyBody((PlayRecordPresenter) state[0],
                (String) state[1], (JoinPoint) state[2]));
    }
}
