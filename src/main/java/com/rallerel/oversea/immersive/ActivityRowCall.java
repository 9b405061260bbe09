/*
 * Forwards to ImmersivePlayActivity.handleRowBody with the activity at args[0], a
 * FeedListEntity.DataBean.RowBean at args[1] and the JoinPoint at args[2]; each element is cast,
 * so the order must match exactly.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

public class ActivityRowCall extends JoinPointInvoker {
    public ActivityRowCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersivePlayActivity.handleRowBody((ImmersivePlayActivity) args[0], (FeedListEntity.DataBean.RowBean) args[1], (JoinPoint) args[2]);
        return null;
    }
}
