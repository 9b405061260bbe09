/*
 * Replays applyHeaderMoving for the fragment in state slot 0 and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyHeaderMoving. */
public class OnHeaderMovingClosure extends AroundClosure {
    public OnHeaderMovingClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        // Conversions.intValue, floatValue and booleanValue turn slots 1 to 3 back into
        // primitives. The array must hold the int, the float and the boolean in that order, with
        // the join point last in slot 4.
        ChannelIndexFragment.applyHeaderMoving((ChannelIndexFragment) obj, org.aspectj.runtime.internal.Conversions.intValue(this.state[1]), org.aspectj.runtime.internal.Conversions.floatValue(this.state[2]), org.aspectj.runtime.internal.Conversions.booleanValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
