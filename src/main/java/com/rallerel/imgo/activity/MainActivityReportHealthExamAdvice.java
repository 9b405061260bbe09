/*
 * Around-closure that runs MainActivity.reportHealthExam with the activity and join point from its
 * state.
 */
package com.rallerel.imgo.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivityReportHealthExamAdvice extends AroundClosure {
    public MainActivityReportHealthExamAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        MainActivity activity = (MainActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        MainActivity.reportHealthExam(activity, joinPoint);
        return null;
    }
}
