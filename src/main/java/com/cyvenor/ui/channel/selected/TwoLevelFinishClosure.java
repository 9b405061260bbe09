package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#onShownInternal. */
public class TwoLevelFinishClosure extends AroundClosure {
    public TwoLevelFinishClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // Expects the fragment first and the join point second. Nothing is passed back to the
        // aspect.
        Object obj = this.state[0];
        ChannelIndexFragment.onShownInternal((ChannelIndexFragment) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
