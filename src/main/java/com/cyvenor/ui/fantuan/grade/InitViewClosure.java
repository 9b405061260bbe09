/*
 * Holds a FantuanMembersFragment and a join point as an AroundClosure. Its run method calls
 * FantuanMembersFragment.initViewBody and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {

        FantuanMembersFragment object = (FantuanMembersFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];

        FantuanMembersFragment.initViewBody(object, joinPoint);

        return null;
    }
}
