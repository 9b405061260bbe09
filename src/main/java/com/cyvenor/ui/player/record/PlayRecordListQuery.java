package com.cyvenor.ui.player.record;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-closure: unpacks the woven call's state and runs the presenter's original body.
public class PlayRecordListQuery extends AroundClosure {
    public PlayRecordListQuery(Object[] args) {
        super(args);
    }

    /**
     * Reads state only. The list is passed through uncast beyond List, so its element type is
     * whatever the call site stored.
     */
    @Override
    public Object run(Object[] args) {
        return Conversions.a(PlayRecordPresenter.queryRecordListBody((PlayRecordPresenter) state[0], (List) state[1],
                (JoinPoint) state[2]));
    }
}
