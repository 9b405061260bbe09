package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#isAdPreloadable and boxes its result. */
public class AdPreLoadUrlClosure extends AroundClosure {
    public AdPreLoadUrlClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        // State holds the fragment, a String or null, then the join point. The isAdPreloadable
        // result goes back to the aspect.
        Object obj = this.state[0];
        return org.aspectj.runtime.internal.Conversions.booleanObject(ChannelIndexFragment.isAdPreloadable((ChannelIndexFragment) obj, (String) this.state[1], (JoinPoint) this.state[2]));
    }
}
