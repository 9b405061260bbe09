/*
 * Lets AspectJ around advice proceed into the balance request: run unpacks the manager, the
 * TaskStarter and the join point that requestBalance put into state, calls sendBalanceRequest and
 * returns null.
 */
package com.cyvenor.ui.liveroom.manager;

import com.cyvenor.task.TaskStarter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceRequestClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        LiveBalanceManager manager = (LiveBalanceManager)state[0];
        TaskStarter taskStarter = (TaskStarter)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        LiveBalanceManager.sendBalanceRequest(manager, taskStarter, joinPoint);
        return null;
    }

    public BalanceRequestClosure(Object[] args) {
        super(args);
    }

}
