/*
 * AspectJ around closure whose state holds a BaseActivity and a join point; run calls
 * BaseActivity.recordHealthExam with them and returns null.
 */
package com.cyvenor.ui.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityClosure extends AroundClosure {
    public BaseActivityClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        BaseActivity.recordHealthExam(((BaseActivity) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
