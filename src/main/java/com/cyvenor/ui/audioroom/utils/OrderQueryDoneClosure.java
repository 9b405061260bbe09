package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioFreeStreamUtil$1.done}: runs its body,
 * {@code dispatchOrderResult}, with the state the woven method packs, in order: the
 * AudioFreeStreamUtil$1, response, the join point.
 */
public class OrderQueryDoneClosure extends AroundClosure {
    public OrderQueryDoneClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioFreeStreamUtil$1.dispatchOrderResult((AudioFreeStreamUtil$1) st[0], (OrderQueryV1Rep) st[1], (JoinPoint) st[2]);
        return null;
    }
}
