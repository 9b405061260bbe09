/*
 * Runs applyHeaderTopOffset on the fragment kept in state slot 0, with the join point from slot 2.
 * run returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyHeaderTopOffset. */
public class ChannelIndexFragmentIntInvoker extends AroundClosure {
    public ChannelIndexFragmentIntInvoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        // Slot 1 is held as a plain Object in the array, so it goes through e.a rather than a
        // cast.
        ChannelIndexFragment.applyHeaderTopOffset((ChannelIndexFragment) obj, org.aspectj.b.a.e.a(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
