package com.cyvenor.ui.audioroom.utils;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioFreeStreamUtil.getOrderQuery}: runs its body,
 * {@code doGetOrderQuery}, with the state the woven method packs, in order: mode, callBack, the
 * join point.
 */
public class GetOrderQueryClosure extends AroundClosure {
    public GetOrderQueryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioFreeStreamUtil.doGetOrderQuery((String) st[0], (ReqCallBack) st[1], (JoinPoint) st[2]);
        return null;
    }
}
