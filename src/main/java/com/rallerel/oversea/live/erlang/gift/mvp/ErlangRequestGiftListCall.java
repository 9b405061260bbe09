/*
 * Invoker behind ErlangLiveGiftData.requestGiftList. It unpacks the data object, cameraId,
 * activityId, view model and join point in that slot order and runs requestGiftListBody.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ErlangRequestGiftListCall extends JoinPointInvoker {
    public ErlangRequestGiftListCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) {
        Object[] objs = this.args;
        ErlangLiveGiftData.requestGiftListBody((ErlangLiveGiftData) objs[0],
                (String) objs[1], (String) objs[2], (ErlangLiveViewModel) objs[3], (JoinPoint) objs[4]);
        return null;
    }
}
