/*
 * Calls IconAnimation.startAnimationReflect with the animation instance from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class IconAnimationClosure extends AdviceBase {

    public IconAnimationClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        IconAnimation iconAnimation = (IconAnimation) this.state[0];
        IconAnimation.startAnimationReflect(iconAnimation, (JoinPoint) this.state[1]);
        return null;
    }

}
