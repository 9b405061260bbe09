/*
 * Replays callbackFeed2 from the saved state array: slot 0 is the fragment, slot 1 the
 * ChannelIndexEntity and slot 2 the join point. run returns null.
 */
package com.cyvenor.ui.channel.selected;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#callbackFeed2. */
public class ChannelIndexFragmentEntityInvoker extends AroundClosure {
    public ChannelIndexFragmentEntityInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        // Each cast expects the array in exactly this slot order, and a mismatch ends in a
        // ClassCastException.
        ChannelIndexFragment.callbackFeed2((ChannelIndexFragment) obj, (ChannelIndexEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
