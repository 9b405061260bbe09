/*
 * Runs AudioDetailTabProvider.highlightTab with the provider, unboxed int and join point that were
 * captured in the closure's state array when it was built.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven tab binding body of {@link AudioDetailTabProvider}.
 */
public class AudioDetailTabProviderBindCall extends AroundClosure
{
    public AudioDetailTabProviderBindCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The argument passed to run is never read, and the state order of provider, int, join
        // point must match these casts. The result is always null.
        AudioDetailTabProvider.highlightTab((AudioDetailTabProvider) state[0], Conversions.intValue(state[1]),
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
