/*
 * Forwards an advised call to AudioLiveHostCommentDetailFragment.noArgBody using the fragment and
 * join point kept in state slots 0 and 1.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class CommentDetailFragmentAdvice extends AroundClosure {
    public CommentDetailFragmentAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        AudioLiveHostCommentDetailFragment.noArgBody((AudioLiveHostCommentDetailFragment)state[0], (JoinPoint)state[1]);
        // Null goes back to the advice; no result is passed on.
        return null;
    }
}
