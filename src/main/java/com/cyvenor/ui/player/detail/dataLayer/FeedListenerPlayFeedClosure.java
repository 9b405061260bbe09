package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoLayer$27$1.playFeed}: runs its body,
 * {@code playFeedInternal}, with the state the woven method packs, in order: the
 * PlayerInfoLayer$27$1, the join point.
 */
public class FeedListenerPlayFeedClosure extends AroundClosure {
    public FeedListenerPlayFeedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoLayer$27$1.playFeedInternal((PlayerInfoLayer$27$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
