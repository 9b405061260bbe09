package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordStringPairUpdate extends AroundClosure {
    public PlayRecordStringPairUpdate(Object[] args) {
        super(args);
    }

    /**
     * The two strings are passed in state order, index 1 then 2, so swapping them at the call site
     * swaps the body's arguments.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.updateRecordPairBody((PlayRecordPresenter) state[0], (String) state[1], (String) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
