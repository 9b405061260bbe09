package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs a woven body of {@link ImmersivePlayActivity} for a flag, a feed data bean and a string.
 */
public class PlayActivityPlayAspect extends JoinPointInvoker {

    public PlayActivityPlayAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state is {activity, boxed boolean, feed data bean, String, join point}. ArgConverter
        // unboxes the flag before the call.
        ImmersivePlayActivity.showItemNameImpl((ImmersivePlayActivity) state[0], ArgConverter.booleanValue(state[1]),
                (FeedInfoEntity.DataBean) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
