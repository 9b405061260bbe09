/*
 * Keeps the comment detail fragment, a Configuration and the join point in AroundClosure state and
 * forwards them to LiveHostCommentDetailFragment.configurationChangedAroundBody on run; run's own
 * array is ignored and null is returned.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the comment detail fragment's woven body taking a configuration.
 */
public class CommentDetailConfigAdvice extends AroundClosure {
    public CommentDetailConfigAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveHostCommentDetailFragment.configurationChangedAroundBody((LiveHostCommentDetailFragment) state[0],
                (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
