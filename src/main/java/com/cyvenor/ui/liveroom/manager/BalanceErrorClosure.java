/*
 * Lets AspectJ around advice proceed into the error handler of the balance request callback: run
 * unpacks the callback, the result entity, an HTTP status, a code, a message, the throwable and
 * the join point, then calls handleError.
 */
package com.cyvenor.ui.liveroom.manager;

import com.cyvenor.ui.liveroom.bean.LiveBalanceResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BalanceErrorClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        LiveBalanceManager$1 callback = (LiveBalanceManager$1)state[0];
        LiveBalanceResultEntity result = (LiveBalanceResultEntity)state[1];
        // Both ints travel boxed in state and are unboxed by Conversions.intValue. The slot order
        // must match the array its builder filled, or a cast fails.
        int httpStatus = Conversions.intValue(state[2]);
        int code = Conversions.intValue(state[3]);
        String message = (String)state[4];
        Throwable throwable = (Throwable)state[5];
        JoinPoint joinPoint = (JoinPoint)state[6];
        LiveBalanceManager$1.handleError(callback, result, httpStatus, code, message, throwable, joinPoint);
        return null;
    }

    public BalanceErrorClosure(Object[] args) {
        super(args);
    }

}
