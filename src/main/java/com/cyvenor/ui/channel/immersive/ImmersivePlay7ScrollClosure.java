/*
 * AspectJ around-closure that rebuilds a captured call to ImmersivePlayActivity$7.a with its
 * instance, a RecyclerView, an int and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay7ScrollClosure extends AroundClosure {
    public ImmersivePlay7ScrollClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$7.a((ImmersivePlayActivity$7) this.state[0], (RecyclerView) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
