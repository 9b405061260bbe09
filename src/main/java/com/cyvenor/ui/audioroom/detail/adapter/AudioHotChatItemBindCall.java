/*
 * Runs the AudioHotChatAdapter.bindItem body from six values captured in the closure's state
 * array: the adapter, view holder, boxed int, LiveChatDataEntity, list and join point.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

/**
 * Around-advice closure that runs the woven item binding body of {@link AudioHotChatAdapter}.
 */
public class AudioHotChatItemBindCall extends AroundClosure
{
    public AudioHotChatItemBindCall(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        // The casts follow the order in which the state array was filled, and the argument passed
        // to run is never read. The result is always null.
        AudioHotChatAdapter.bindItem((AudioHotChatAdapter) state[0], (ViewHolder) state[1],
                Conversions.intValue(state[2]), (LiveChatDataEntity) state[3], (List) state[4],
                (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
