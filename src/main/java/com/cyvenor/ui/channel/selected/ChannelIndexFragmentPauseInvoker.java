/*
 * Holds a fragment in state slot 0 and its join point in slot 1. run hands both to the static
 * enterFullscreenRefresh, in that order, and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#enterFullscreenRefresh. */
public class ChannelIndexFragmentPauseInvoker extends AroundClosure {
    public ChannelIndexFragmentPauseInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        ChannelIndexFragment.enterFullscreenRefresh((ChannelIndexFragment) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
