package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordReset extends AroundClosure {
    public PlayRecordReset(Object[] args) {
        super(args);
    }

    /**
     * State needs only the presenter and the join point. The args parameter is never read.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.resetRecordBody((PlayRecordPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
