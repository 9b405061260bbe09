package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

/**
 * Around-advice closure that runs the woven list update body of {@link HostCommentListAdapter}.
 */
public class HostCommentListUpdateCall extends AroundClosure
{
    public HostCommentListUpdateCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the adapter, new list and join point. These casts depend on
        // that order.
        HostCommentListAdapter.updateList((HostCommentListAdapter) state[0], (List) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // The update body returns nothing, so the closure yields null.
        return null;
    }
}
