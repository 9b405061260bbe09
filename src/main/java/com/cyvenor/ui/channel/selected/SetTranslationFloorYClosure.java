/*
 * Replays applyFloorTranslation for the fragment in state slot 0 and returns null.
 */
package com.cyvenor.ui.channel.selected;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that runs the woven body of ChannelIndexFragment#applyFloorTranslation. */
public class SetTranslationFloorYClosure extends AroundClosure {
    public SetTranslationFloorYClosure(Object[] ajcArgs) {
        super(ajcArgs);
    }

    @Override
    public Object run(Object[] ajcArgs) {
        Object obj = this.state[0];
        // Slot 1 is turned back into an int by Conversions.intValue, slot 2 must be a
        // SelectedFragment and slot 3 the join point.
        ChannelIndexFragment.applyFloorTranslation((ChannelIndexFragment) obj, org.aspectj.runtime.internal.Conversions.intValue(this.state[1]), (SelectedFragment) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
