/*
 * Invoker behind ErlangGiftPackageModel.sendGift. It unpacks the model, the two id strings, the
 * boxed giftId and num, targetId and the join point, unboxes the ints and runs sendGiftBody.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ErlangSendGiftCall extends JoinPointInvoker {
    public ErlangSendGiftCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) {
        Object[] objs = this.args;
        ErlangGiftPackageModel.sendGiftBody((ErlangGiftPackageModel) objs[0],
                (String) objs[1], (String) objs[2], ArgConverter.intValue(objs[3]), ArgConverter.intValue(objs[4]),
                (String) objs[5], (JoinPoint) objs[6]);
        return null;
    }
}
