/*
 * Closure whose run formats the map in state[0] through UmengToBigDataDispatcher.joinParams,
 * passing the JoinPoint in state[1]; it ignores the run arguments.
 */
package com.rallerel.player.report.umengToBigData;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ParamsClosure extends AroundClosure {
    public ParamsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return UmengToBigDataDispatcher.joinParams((Map) state[0], (JoinPoint) state[1]);
    }
}
