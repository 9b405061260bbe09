/*
 * AspectJ around-closure that calls ImmersivePlayActivity$3.b with the captured instance and join
 * point.
 */
package com.cyvenor.ui.channel.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlay3StopClosure extends AroundClosure {
    public ImmersivePlay3StopClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$3.b((ImmersivePlayActivity$3) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
