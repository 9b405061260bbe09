/*
 * Replays a captured call to SuperVideoTask.onSecondUrlResponded, unpacking the task, a
 * VideoUrlRespData response and the AspectJ JoinPoint by position.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import app.model2.VideoUrlRespData;
import org.aspectj.lang.JoinPoint;

public class SuperVideoTaskOnSecondUrlRespondedInvoker extends aop.JoinPointInvoker {
    public SuperVideoTaskOnSecondUrlRespondedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        // A null in slot 1 passes the cast and reaches the target unchanged.
        SuperVideoTask.onSecondUrlResponded((SuperVideoTask) args[0], (VideoUrlRespData) args[1], (JoinPoint) args[2]);
        return null;
    }
}
