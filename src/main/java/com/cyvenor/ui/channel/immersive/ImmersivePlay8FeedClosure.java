/*
 * AspectJ around-closure that calls ImmersivePlayActivity$8.a with the captured instance, a
 * FeedInfoEntity and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlay8FeedClosure extends AroundClosure {
    public ImmersivePlay8FeedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$8.a((ImmersivePlayActivity$8) this.state[0], (FeedInfoEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
