package com.cyvenor.ui.player.record;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordStateUpdate extends AroundClosure {
    public PlayRecordStateUpdate(Object[] args) {
        super(args);
    }

    /**
     * Index 1 must hold the presenter's nested PlayRecordData type. Any other object throws
     * ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.updateRecordStateBody((PlayRecordPresenter) state[0],
                (PlayRecordPresenter.PlayRecordData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
