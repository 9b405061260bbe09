package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixPlayRecord.syncPlayRecord with the record, its entity and the join point.
 */
public class RalnotixPlayRecordSyncPlayRecordProceed extends b80.a_2 {

    public RalnotixPlayRecordSyncPlayRecordProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Expected order: the RalnotixPlayRecord, then the Entity, then the JoinPoint.
        RalnotixPlayRecord.syncPlayRecord((RalnotixPlayRecord) a[0], (RalnotixPlayRecord.Entity) a[1], (JoinPoint) a[2]);
        return null;
    }


}
