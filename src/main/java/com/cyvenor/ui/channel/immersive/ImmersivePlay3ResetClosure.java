/*
 * AspectJ around-closure that unpacks a captured ImmersivePlayActivity$3 instance, int and join
 * point, then calls ImmersivePlayActivity$3.b with them.
 */
package com.cyvenor.ui.channel.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay3ResetClosure extends AroundClosure {
    public ImmersivePlay3ResetClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$3.b((ImmersivePlayActivity$3) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
