/*
 * Calls RevealAnimation.doReveal with the animation from state slot 0, the x and y coordinates
 * from slots 1 and 2, and the JoinPoint from slot 3.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;
import aspectruntime.BoxingUtils;

public class RevealAnimationGeometryClosure extends AdviceBase {

    public RevealAnimationGeometryClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        RevealAnimation revealAnimation = (RevealAnimation) this.state[0];
        // Both coordinates arrive as objects; BoxingUtils.toInt unboxes them, keeping slot 1 as x
        // and slot 2 as y.
        int x = BoxingUtils.toInt(this.state[1]);
        int y = BoxingUtils.toInt(this.state[2]);
        RevealAnimation.doReveal(revealAnimation, x, y, (JoinPoint) this.state[3]);
        return null;
    }

}
