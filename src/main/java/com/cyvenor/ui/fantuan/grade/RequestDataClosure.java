/*
 * Holds a fragment, a boolean flag and a join point as an AroundClosure. Its run method calls
 * FantuanMembersFragment.requestDataBody with the unboxed flag and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestDataClosure extends AroundClosure {
    public RequestDataClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {
        FantuanMembersFragment object = (FantuanMembersFragment) state[0];
        // The flag is stored boxed in the state array; Conversions.booleanValue turns it back into
        // a primitive.
        boolean flag = org.aspectj.runtime.internal.Conversions.booleanValue(state[1]);
        JoinPoint joinPoint = (JoinPoint) state[2];

        FantuanMembersFragment.requestDataBody(object, flag, joinPoint);

        return null;
    }
}
