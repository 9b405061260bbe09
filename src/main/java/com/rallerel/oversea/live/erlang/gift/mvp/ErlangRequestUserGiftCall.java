/*
 * Invoker behind ErlangGiftPackagePresenter.requestUserGift. It unpacks the presenter, cameraId,
 * activityId and join point and calls callGetGift, which asks the model for the list.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ErlangRequestUserGiftCall extends JoinPointInvoker {
    public ErlangRequestUserGiftCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) throws Throwable {
        Object[] objs = this.args;
        ErlangGiftPackagePresenter.callGetGift((ErlangGiftPackagePresenter) objs[0], (String) objs[1], (String) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
