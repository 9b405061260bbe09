package com.rallerel.player.info.pop;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoMoreView.color2Drawable}: runs its body,
 * {@code createColorDrawable}, with the state the woven method packs, in order: the
 * PlayerInfoMoreView, strColor, the join point.
 */
public class Color2DrawableClosure extends AroundClosure {
    public Color2DrawableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return PlayerInfoMoreView.createColorDrawable((PlayerInfoMoreView) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
