/*
 * Passes a seven-slot state array to ImmersivePlayActivity$7.onErrorResponseImpl: the callback, a
 * feed list entity, two ints unboxed through ArgConverter, a string, a throwable and the join
 * point.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedListEntity;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven error body of {@code ImmersivePlayActivity$7}.
 */
public class PlayActivityErrorAspect extends JoinPointInvoker {

    public PlayActivityErrorAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Each slot is cast by position, so the order in which state was filled must match this
        // parameter order or the cast throws ClassCastException.
        ImmersivePlayActivity$7.onErrorResponseImpl((ImmersivePlayActivity$7) state[0], (FeedListEntity) state[1],
                ArgConverter.intValue(state[2]), ArgConverter.intValue(state[3]), (String) state[4],
                (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
