package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixPlayRecord.syncPlayRecord with the record, its entity and the join point.
 */
public class RalnotixPlayRecordSyncPlayRecordProceed extends AroundClosure {

    public RalnotixPlayRecordSyncPlayRecordProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected order: the RalnotixPlayRecord, then the Entity, then the JoinPoint.
        RalnotixPlayRecord.syncPlayRecord((RalnotixPlayRecord) state[0], (RalnotixPlayRecord.Entity) state[1], (JoinPoint) state[2]);
        return null;
    }


}
