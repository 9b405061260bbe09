/*
 * Around-advice closure for OfflineBooksRunnable.run. State holds the task and its JoinPoint, and
 * run forwards both to OfflineBooksRunnable.doRun.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExecutorTaskClosure extends AroundClosure {
    public ExecutorTaskClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] paramArr = this.state;
        OfflineBooksRunnable.doRun((OfflineBooksRunnable)paramArr[0], (JoinPoint)paramArr[1]);
        return null;
    }


}
