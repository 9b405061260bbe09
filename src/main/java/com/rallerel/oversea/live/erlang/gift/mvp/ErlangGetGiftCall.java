/*
 * Runs the body of ErlangGiftPackageModel.getGift when the try-catch aspect invokes it. It unpacks
 * the argument array that getGift builds and returns null.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

public class ErlangGetGiftCall extends JoinPointInvoker {
    public ErlangGetGiftCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] _args) {
        Object[] objs = this.args;
        // Reads this.args, not the _args parameter. The index order must match getGift's array:
        // model, cameraId, activityId, join point.
        ErlangGiftPackageModel.getGiftBody((ErlangGiftPackageModel) objs[0], (String) objs[1], (String) objs[2], (JoinPoint) objs[3]);
        return null;
    }
}
