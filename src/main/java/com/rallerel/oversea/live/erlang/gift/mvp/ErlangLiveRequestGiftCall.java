/*
 * Invoker that the aspect runs for ErlangLiveGiftPresenter.requestGiftList. It unpacks the
 * presenter, cameraId, activityId and join point by index and calls callRequestGiftList.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ErlangLiveRequestGiftCall extends JoinPointInvoker {
    public ErlangLiveRequestGiftCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) throws Throwable {
        Object[] objs = this.args;
        ErlangLiveGiftPresenter.callRequestGiftList((ErlangLiveGiftPresenter) objs[0],
                (String) objs[1], (String) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
