package com.rallerel.oversea.ralnotix;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs RalnotixPlayRecord.reportPlayHeartbeat with the record, its entity and the join point.
 */
public class RalnotixPlayRecordReportPlayHeartbeatProceed extends AroundClosure {

    public RalnotixPlayRecordReportPlayHeartbeatProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected order: the RalnotixPlayRecord, then the Entity, then the JoinPoint.
        RalnotixPlayRecord.reportPlayHeartbeat((RalnotixPlayRecord) state[0], (RalnotixPlayRecord.Entity) state[1], (JoinPoint) state[2]);
        return null;
    }


}
