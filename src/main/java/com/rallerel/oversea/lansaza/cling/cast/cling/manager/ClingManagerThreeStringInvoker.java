/*
 * Continues ClingManager.buildDidlItem with three strings captured at state indexes 1 to 3, after
 * the manager at 0 and before the join point at 4.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerThreeStringInvoker extends AroundClosure {

    public ClingManagerThreeStringInvoker(Object[] fields ) {
        super(fields);
    }

    @Override
    public Object run(Object[] args) {
        ClingManager manager = (ClingManager) this.state[0];
        String first = (String) this.state[1];
        String second = (String) this.state[2];
        String third = (String) this.state[3];
        JoinPoint joinPoint = (JoinPoint) this.state[4];
        // Unlike most sibling closures, this one returns the built string so the around advice can
        // pass it back to the caller.
        String result = ClingManager.buildDidlItem(manager, first, second, third, joinPoint);
        return result;
    }
}
