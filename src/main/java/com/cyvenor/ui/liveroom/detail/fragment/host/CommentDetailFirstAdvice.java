package com.cyvenor.ui.liveroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body of the comment detail fragment's first anonymous class.
 */
public class CommentDetailFirstAdvice extends AroundClosure {
    /**
     * Expects state in the order: an instance of the fragment's first anonymous class, then the
     * join point.
     */
    public CommentDetailFirstAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostCommentDetailFragment$1.initLifeCycleAroundBody((LiveHostCommentDetailFragment$1) state[0],
                (JoinPoint) state[1]);
        // Always returns null to the caller of proceed.
        return null;
    }
}
