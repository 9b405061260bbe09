/*
 * AspectJ around-closure that unpacks its captured state into an ImmersivePlayActivity$3 instance,
 * an int and a join point, then calls ImmersivePlayActivity$3.a with them.
 */
package com.cyvenor.ui.channel.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay3FlagClosure extends AroundClosure {
    public ImmersivePlay3FlagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$3.a((ImmersivePlayActivity$3) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
