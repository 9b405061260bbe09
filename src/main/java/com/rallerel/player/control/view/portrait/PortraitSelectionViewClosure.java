package com.rallerel.player.control.view.portrait;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PortraitSelectionView.initViews}: runs its body,
 * {@code setupViews_aroundBody0}, with the state the woven method packs, in order: the
 * PortraitSelectionView, the join point.
 */
public class PortraitSelectionViewClosure extends AroundClosure {
    public PortraitSelectionViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PortraitSelectionView.setupViews_aroundBody0((PortraitSelectionView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
