/*
 * Around closure that reads {LiveBarrageLayout, Configuration, JoinPoint} from its constructor
 * array and calls LiveBarrageLayout.applyOrientationVisibility; the slots must be in that order or
 * the casts fail.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.res.Configuration;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class BarrageOrientationInvocation extends AroundClosure {
    public BarrageOrientationInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveBarrageLayout.applyOrientationVisibility((LiveBarrageLayout) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
