package com.cyvenor.ui.player.record;

import com.rallerel.player.model.PlayerEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordEventDispatch extends AroundClosure {
    public PlayRecordEventDispatch(Object[] args) {
        super(args);
    }

    /**
     * The event at index 1 must be a PlayerEvent. Returns null because the dispatch body returns
     * nothing.
     */
    @Override
    public Object run(Object[] args) {
        PlayRecordPresenter.dispatchPlayerEventBody((PlayRecordPresenter) state[0], (PlayerEvent) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
