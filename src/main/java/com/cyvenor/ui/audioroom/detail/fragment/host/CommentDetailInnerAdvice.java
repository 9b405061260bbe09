/*
 * Lets AspectJ around advice proceed into AudioLiveHostCommentDetailFragment$1.innerBody, passing
 * the $1 instance and join point held in state slots 0 and 1.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class CommentDetailInnerAdvice extends AroundClosure {
    public CommentDetailInnerAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own argument array is unused.
        AudioLiveHostCommentDetailFragment$1.innerBody((AudioLiveHostCommentDetailFragment$1)state[0], (JoinPoint)state[1]);
        return null;
    }
}
