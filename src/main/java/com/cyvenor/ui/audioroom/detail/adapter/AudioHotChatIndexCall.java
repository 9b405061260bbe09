package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven item type body of {@link AudioHotChatAdapter}.
 */
public class AudioHotChatIndexCall extends AroundClosure
{
    public AudioHotChatIndexCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the adapter, boxed position and join point. These casts
        // depend on that order.
        // The int result is boxed with Conversions.intObject because run must return an Object.
        return Conversions.intObject(AudioHotChatAdapter.getItemType((AudioHotChatAdapter) state[0],
                Conversions.intValue(state[1]), (org.aspectj.lang.JoinPoint) state[2]));
    }
}
