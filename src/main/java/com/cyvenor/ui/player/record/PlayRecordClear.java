package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordClear extends AroundClosure {
    public PlayRecordClear(Object[] args) {
        super(args);
    }

    /**
     * Only presenter and join point are kept in state. Returns null since the body is void.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.clearRecordBody((PlayRecordPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
