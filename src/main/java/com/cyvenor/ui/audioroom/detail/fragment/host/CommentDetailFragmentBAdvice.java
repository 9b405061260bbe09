/*
 * Proceeds into AudioLiveHostCommentDetailFragment.otherNoArgBody for AspectJ around advice, using
 * the fragment and join point from state slots 0 and 1.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class CommentDetailFragmentBAdvice extends AroundClosure {
    public CommentDetailFragmentBAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // A ClassCastException arises here if slot 0 holds another type.
        AudioLiveHostCommentDetailFragment.otherNoArgBody((AudioLiveHostCommentDetailFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}
