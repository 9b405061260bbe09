/*
 * Holds a ChannelIndexFragment$9 instance in state slot 0 and its join point in slot 1. run passes
 * both, in that order, to the static reportMgKidPopup and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment$9#reportMgKidPopup. */
public class ChannelIndexFragment9Invoker extends AroundClosure {
    public ChannelIndexFragment9Invoker(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        ChannelIndexFragment$9.reportMgKidPopup((ChannelIndexFragment$9) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
