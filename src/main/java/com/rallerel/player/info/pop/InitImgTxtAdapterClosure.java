package com.rallerel.player.info.pop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.initImgTxtAdapter}: runs its body,
 * {@code initImgTxtAdapterImpl}, with the state the woven method packs, in order: the
 * PlayerInfoMoreView, the join point.
 */
public class InitImgTxtAdapterClosure extends AroundClosure {
    public InitImgTxtAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoMoreView.initImgTxtAdapterImpl((PlayerInfoMoreView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
