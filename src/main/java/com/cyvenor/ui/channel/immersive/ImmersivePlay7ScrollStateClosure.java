/*
 * AspectJ around-closure that calls ImmersivePlayActivity$7.a with a captured instance, a
 * RecyclerView, two ints and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay7ScrollStateClosure extends AroundClosure {
    public ImmersivePlay7ScrollStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$7.a((ImmersivePlayActivity$7) this.state[0], (RecyclerView) this.state[1], Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
