package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the woven click body of the hot chat item listener.
 */
public class AudioHotChatItemClickCall extends AroundClosure
{
    public AudioHotChatItemClickCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The state holds, in order, the listener instance, clicked view and join point. These
        // casts depend on that order.
        AudioHotChatAdapter$1.handleClick((AudioHotChatAdapter$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        // The click body returns nothing, so the closure yields null.
        return null;
    }
}
