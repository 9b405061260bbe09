package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyRefreshFinish. */
public class CloseSecondFloorClosure extends AroundClosure {
    public CloseSecondFloorClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // Despite the class name, no flag is read: only the fragment and the join point. run
        // always returns null.
        Object obj = this.state[0];
        ChannelIndexFragment.applyRefreshFinish((ChannelIndexFragment) obj, (JoinPoint) this.state[1]);
        return null;
    }
}
