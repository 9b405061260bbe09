/*
 * AspectJ around-closure that rebuilds a captured call to ImmersivePlayActivity$3.a, passing the
 * instance, a PlayerSourceEntity, an int, a boolean and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay3SourceClosure extends AroundClosure {
    public ImmersivePlay3SourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$3.a((ImmersivePlayActivity$3) this.state[0], (PlayerSourceEntity) this.state[1], Conversions.intValue(this.state[2]), Conversions.booleanValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
