/*
 * On invoke, passes the scene fragment, a SharedMessage and the JoinPoint from state slots 0 to 2
 * to activityMessageBody, then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;
import app.beacon.SharedMessage;

public class ScenePlayerInvoker extends AdviceBase {
    public ScenePlayerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.activityMessageBody((ErlangSceneLiveDetailFragment) args2[0], (SharedMessage) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
