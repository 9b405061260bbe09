/*
 * Holds the state of one click as an AroundClosure. Its run method passes the listener object,
 * click id, data holder and join point to FantuanMembersFragment$7.onClickBody and returns null.
 */
package com.cyvenor.ui.fantuan.grade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] padState) {
        super(padState);
    }

    @Override
    public Object run(Object[] args) {

        // Indices 0 to 3 must match the order of the state array that the creator passes in, or
        // these casts fail with ClassCastException.
        FantuanMembersFragment$7 object = (FantuanMembersFragment$7) state[0];
        FantuanMembersFragment.ClickID clickId = (FantuanMembersFragment.ClickID) state[1];
        FantuanDataHolder item = (FantuanDataHolder) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];

        FantuanMembersFragment$7.onClickBody(object, clickId, item, joinPoint);

        return null;
    }
}
