/*
 * Around-advice closure that, when proceeded, calls PosterShowRecordInfo.getEffectShowedInfoBody
 * with the two strings and the join point captured at construction, and returns that call's result
 * unchanged.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetEffectShowedInfoAdvice extends AroundClosure {

    public GetEffectShowedInfoAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PosterShowRecordInfo.getEffectShowedInfoBody((String) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
