/*
 * Calls RevealAnimation.doUnReveal with the animation from state slot 0 and the JoinPoint from
 * slot 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class RevealAnimationHideClosure extends AdviceBase {

    public RevealAnimationHideClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        RevealAnimation revealAnimation = (RevealAnimation) this.state[0];
        RevealAnimation.doUnReveal(revealAnimation, (JoinPoint) this.state[1]);
        return null;
    }

}
