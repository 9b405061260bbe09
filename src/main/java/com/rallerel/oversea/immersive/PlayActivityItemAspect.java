package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven item body of {@code ImmersivePlayActivity$6} for a feed info entity.
 */
public class PlayActivityItemAspect extends JoinPointInvoker {

    public PlayActivityItemAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state is {ImmersivePlayActivity$6 target, FeedInfoEntity, join point}. A reordered array
        // fails here with ClassCastException.
        ImmersivePlayActivity$6.onItemChangedImpl((ImmersivePlayActivity$6) state[0], (FeedInfoEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
