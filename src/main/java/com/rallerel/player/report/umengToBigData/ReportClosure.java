/*
 * Closure whose run sends one event through UmengToBigDataDispatcher.dispatch, reading name, type,
 * boxed count, params map and JoinPoint from state in that order, and returns null.
 */
package com.rallerel.player.report.umengToBigData;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportClosure extends AroundClosure {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        UmengToBigDataDispatcher.dispatch(((String) state[0]), (String) state[1], Conversions.intValue(state[2]), (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
