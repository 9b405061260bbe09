/*
 * Replays a captured call to SuperVideoTask.onVipSourceLoaded, unpacking the task, a
 * PlayerSourceEntity, an HttpTraceObject and the AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.cyvenor.task.http.HttpTraceObject;
import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskVipSourceLoadedInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskVipSourceLoadedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Throwables from the handler propagate; null is returned on normal completion.
        SuperVideoTask.onVipSourceLoaded((SuperVideoTask) args[0], (PlayerSourceEntity) args[1], (HttpTraceObject) args[2], (JoinPoint) args[3]);
        return null;
    }
}
