/*
 * AspectJ around-closure: run ignores its own arguments and passes the four saved state entries,
 * in constructor order, to BaseXWebActivity.forwardToXWebApi, then returns null.
 */
package com.rallerel.oversea.xweb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityProceedCall extends AroundClosure {
    public BaseActivityProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseXWebActivity.forwardToXWebApi((BaseXWebActivity) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
