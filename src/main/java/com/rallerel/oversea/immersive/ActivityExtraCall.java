/*
 * Forwards to ImmersivePlayActivity.applyExtraBody, casting args[0] to the activity, args[1] to
 * FeedListEntity.DataBean.Extra and args[2] to JoinPoint; an element of another type fails with
 * ClassCastException before the call.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class ActivityExtraCall extends JoinPointInvoker {
    public ActivityExtraCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersivePlayActivity.applyExtraBody((ImmersivePlayActivity) args[0], (FeedListEntity.DataBean.Extra) args[1], (JoinPoint) args[2]);
        return null;
    }
}
