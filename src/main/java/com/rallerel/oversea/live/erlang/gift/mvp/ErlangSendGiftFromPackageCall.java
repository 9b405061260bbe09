/*
 * Invoker behind ErlangGiftPackagePresenter.sendGiftFromPackage. It unpacks the presenter, ids,
 * boxed giftId and num, targetId and the join point, then calls callSendGift, which forwards to
 * the model.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ErlangSendGiftFromPackageCall extends JoinPointInvoker {
    public ErlangSendGiftFromPackageCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) throws Throwable {
        Object[] objs = this.args;
        ErlangGiftPackagePresenter.callSendGift((ErlangGiftPackagePresenter) objs[0],
                (String) objs[1], (String) objs[2], ArgConverter.intValue(objs[3]), ArgConverter.intValue(objs[4]),
                (String) objs[5], (JoinPoint) objs[6]);
        return null;
    }
}
