/*
 * Bridges an AspectJ around closure to ImmersivePlayActivity$20.onFeedInfoLoaded. The
 * constructor's array becomes state, holding the receiver, the FeedInfoEntity and the JoinPoint in
 * slots 0 to 2. run forwards them in that order and returns null.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.FeedInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayActivity20OnFeedInfoLoadedInvoker extends AroundClosure {
    public ImmersivePlayActivity20OnFeedInfoLoadedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImmersivePlayActivity$20.onFeedInfoLoaded((ImmersivePlayActivity$20) state[0], (FeedInfoEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
