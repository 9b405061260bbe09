/*
 * Around-closure that replays MessageCenterGetListFantuanCallback.handleResult with the callback,
 * result and join point captured when finish ran.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.rallerel.imgo.net.ReferenceHttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FanTuanClosure extends AroundClosure {

    public FanTuanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. The state order must match the array finish builds: callback, result,
        // join point.
        MessageCenterCallBack.MessageCenterGetListFantuanCallback.handleResult(
                (MessageCenterCallBack.MessageCenterGetListFantuanCallback) state[0],
                (ReferenceHttpCallback.Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}
