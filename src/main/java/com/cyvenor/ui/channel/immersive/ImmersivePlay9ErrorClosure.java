/*
 * AspectJ around-closure that calls ImmersivePlayActivity$9.a with a captured FeedListEntity, two
 * ints, a String, a Throwable and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ImmersivePlay9ErrorClosure extends AroundClosure {
    public ImmersivePlay9ErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$9.a((ImmersivePlayActivity$9) this.state[0], (FeedListEntity) this.state[1], Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]), (String) this.state[4], (Throwable) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
