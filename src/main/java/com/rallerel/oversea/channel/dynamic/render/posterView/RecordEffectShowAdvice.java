/*
 * Around-advice closure that calls PosterShowRecordInfo.recordEffectShowBody with the two strings
 * and the join point captured in state, returning null after the call.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordEffectShowAdvice extends AroundClosure {

    public RecordEffectShowAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterShowRecordInfo.recordEffectShowBody((String) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
