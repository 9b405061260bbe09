/*
 * Around closure that lets the try/catch aspect run AudioFreeStreamUtil$1.handleOrderQueryResult.
 * It unpacks the target, the OrderQueryV1Rep response and the join point from its state, in that
 * order.
 */
package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderQueryJoinPoint extends AroundClosure {
    public OrderQueryJoinPoint(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = (Object[]) this.state;

        AudioFreeStreamUtil$1 target = (AudioFreeStreamUtil$1) args[0];
        OrderQueryV1Rep rep = (OrderQueryV1Rep) args[1];
        JoinPoint thisJoinPoint = (JoinPoint) args[2];

        AudioFreeStreamUtil$1.handleOrderQueryResult(target, rep, thisJoinPoint);
        // Always returns null, so the aspect gets no value back from this closure.
        return null;
    }

}
