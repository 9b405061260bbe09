package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven body of {@link ImmersivePlayActivity} for a feed data bean.
 */
public class PlayActivityBufferAspect extends JoinPointInvoker {

    public PlayActivityBufferAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is {activity, FeedInfoEntity.DataBean, join point}. args is ignored, and the
        // body's outcome is not returned.
        ImmersivePlayActivity.onPrepareBufferImpl((ImmersivePlayActivity) state[0], (FeedInfoEntity.DataBean) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
