package com.cyvenor.ui.liveroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes a woven body of the comment detail fragment.
 */
public class CommentDetailInitAdvice extends AroundClosure {
    /**
     * Expects two state slots: the comment detail fragment, then the join point.
     */
    public CommentDetailInitAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostCommentDetailFragment.initFirstDataAroundBody((LiveHostCommentDetailFragment) state[0],
                (JoinPoint) state[1]);
        // Always returns null to the caller of proceed.
        return null;
    }
}
