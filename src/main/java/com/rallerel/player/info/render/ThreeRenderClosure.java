package com.rallerel.player.info.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImgTxtThreeRendar.init}: runs its body, {@code runInit}, with the state
 * the woven method packs, in order: the ImgTxtThreeRendar, the join point.
 */
public class ThreeRenderClosure extends AroundClosure {
    public ThreeRenderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgTxtThreeRendar.runInit((ImgTxtThreeRendar) st[0], (JoinPoint) st[1]);
        return null;
    }
}
