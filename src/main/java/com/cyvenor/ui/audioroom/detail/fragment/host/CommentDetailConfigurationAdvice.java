/*
 * Lets AspectJ around advice proceed into AudioLiveHostCommentDetailFragment.configurationBody
 * with the fragment, Configuration and join point stored in state slots 0 to 2.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-advice closure that runs the original method body. */
public class CommentDetailConfigurationAdvice extends AroundClosure {
    public CommentDetailConfigurationAdvice(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Run's own array is ignored, so only what the constructor stored reaches the body.
        AudioLiveHostCommentDetailFragment.configurationBody((AudioLiveHostCommentDetailFragment)state[0], (Configuration)state[1], (JoinPoint)state[2]);
        return null;
    }
}
