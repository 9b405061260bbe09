package com.cyvenor.ui.audioroom.detail.adapter;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

/**
 * Around-advice closure that runs the woven list update body of {@link AudioHotChatAdapter}.
 */
public class AudioHotChatListUpdateCall extends AroundClosure
{
    public AudioHotChatListUpdateCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the adapter, new list and join point. These casts depend on
        // that order.
        AudioHotChatAdapter.updateList((AudioHotChatAdapter) state[0], (List) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // The update body returns nothing, so the closure yields null.
        return null;
    }
}
