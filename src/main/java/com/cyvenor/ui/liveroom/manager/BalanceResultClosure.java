/*
 * Lets AspectJ around advice proceed into the success handler of the balance callback: run unpacks
 * the callback instance, the LiveBalanceResultEntity and the join point, calls handleResult and
 * returns null.
 */
package com.cyvenor.ui.liveroom.manager;

import com.cyvenor.ui.liveroom.bean.LiveBalanceResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceResultClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        LiveBalanceManager$1 callback = (LiveBalanceManager$1)state[0];
        LiveBalanceResultEntity result = (LiveBalanceResultEntity)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        LiveBalanceManager$1.handleResult(callback, result, joinPoint);
        return null;
    }

    public BalanceResultClosure(Object[] args) {
        super(args);
    }

}
