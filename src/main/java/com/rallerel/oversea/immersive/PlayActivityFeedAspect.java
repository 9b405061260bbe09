package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedListEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@code ImmersivePlayActivity$7} for a feed list entity.
 */
public class PlayActivityFeedAspect extends JoinPointInvoker {

    public PlayActivityFeedAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is {ImmersivePlayActivity$7 target, FeedListEntity, join point}. A reordered array
        // fails here with ClassCastException.
        ImmersivePlayActivity$7.parseReadyHttpDataImpl((ImmersivePlayActivity$7) state[0], (FeedListEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
