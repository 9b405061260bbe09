package com.rallerel.player.info.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImgTxtNineRender.init}: runs its body, {@code runInit}, with the state
 * the woven method packs, in order: the ImgTxtNineRender, the join point.
 */
public class userInfoList extends AroundClosure {
    public userInfoList(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgTxtNineRender.runInit((ImgTxtNineRender) st[0], (JoinPoint) st[1]);
        return null;
    }
}
