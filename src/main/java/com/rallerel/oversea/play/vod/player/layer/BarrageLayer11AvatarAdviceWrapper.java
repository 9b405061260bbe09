/*
 * Around closure whose run calls BarrageLayer$11.avatarAdvice with the receiver, a String and the
 * join point taken from state, returning null because the body is void.
 */
package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayer11AvatarAdviceWrapper extends AroundClosure {
    public BarrageLayer11AvatarAdviceWrapper(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        BarrageLayer$11.avatarAdvice((BarrageLayer$11) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
