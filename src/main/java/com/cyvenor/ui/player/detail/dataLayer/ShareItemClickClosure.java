package com.cyvenor.ui.player.detail.dataLayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoData$37.onShareItemClicked}: runs its body,
 * {@code handleShareItemClicked}, with the state the woven method packs, in order: the
 * PlayerInfoData$37, the join point.
 */
public class ShareItemClickClosure extends AroundClosure {
    public ShareItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$37.handleShareItemClicked((PlayerInfoData$37) st[0], (JoinPoint) st[1]);
        return null;
    }
}
