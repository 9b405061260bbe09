/*
 * Calls HostCommentListAdapter.textBody with the adapter, the int unboxed from state slot 1 and
 * the JoinPoint, and passes the result back to run's caller as an Object.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HostCommentTextClosure extends AroundClosure {
    public HostCommentTextClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        // Boxes the primitive result of the woven method.
        return Conversions.a(HostCommentListAdapter.textBody((HostCommentListAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
