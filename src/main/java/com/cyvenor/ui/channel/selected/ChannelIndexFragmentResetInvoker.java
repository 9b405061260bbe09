/*
 * Holds a fragment in state slot 0 and its join point in slot 1. run hands both to the static
 * updateTitleHeaderTop, in that order, and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#updateTitleHeaderTop. */
public class ChannelIndexFragmentResetInvoker extends AroundClosure {
    public ChannelIndexFragmentResetInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        ChannelIndexFragment.updateTitleHeaderTop((ChannelIndexFragment) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
