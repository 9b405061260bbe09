package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordByKeyQuery extends AroundClosure {
    public PlayRecordByKeyQuery(Object[] args) {
        super(args);
    }

    /**
     * The key string at index 1 is cast, not converted, so a null entry reaches the body as null.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordByKeyBody((PlayRecordPresenter) state[0],
                (String) state[1], (JoinPoint) state[2]));
    }
}
