package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven tab item body of {@link AudioLiveLandScapeTabeAdpater}.
 */
public class AudioLiveLandScapeTabCall extends AroundClosure
{
    public AudioLiveLandScapeTabCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the adapter, boxed position and join point. These casts
        // depend on that order.
        // The tab item built by the woven body is returned unchanged to the advice.
        return AudioLiveLandScapeTabeAdpater.getTabItem((AudioLiveLandScapeTabeAdpater) state[0],
                Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
    }
}
