/*
 * AspectJ around-closure that calls ImmersivePlayActivity$9.b with the captured instance, a
 * FeedListEntity and the join point.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlay9FeedRefreshClosure extends AroundClosure {
    public ImmersivePlay9FeedRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$9.b((ImmersivePlayActivity$9) this.state[0], (FeedListEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
