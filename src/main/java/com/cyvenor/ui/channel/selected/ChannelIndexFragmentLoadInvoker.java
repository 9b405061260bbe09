/*
 * Holds a fragment in state slot 0 and its join point in slot 1. run hands both to the static
 * performRefreshBegin, in that order, and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#performRefreshBegin. */
public class ChannelIndexFragmentLoadInvoker extends AroundClosure {
    public ChannelIndexFragmentLoadInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        ChannelIndexFragment.performRefreshBegin((ChannelIndexFragment) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
