/*
 * Forwards six state slots to ImmersivePlayActivity.playImpl. They are the activity, a flag
 * unboxed by ArgConverter.booleanValue, a feed data bean, a string, a PlayCallback and the join
 * point. The run arguments are ignored, and null is returned because playImpl yields no value.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven play body of {@link ImmersivePlayActivity} with its callback.
 */
public class PlayActivityPlayWithCallbackAspect extends JoinPointInvoker {

    public PlayActivityPlayWithCallbackAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity.playImpl((ImmersivePlayActivity) state[0], ArgConverter.booleanValue(state[1]),
                (FeedInfoEntity.DataBean) state[2], (String) state[3], (ImmersivePlayActivity.PlayCallback) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
