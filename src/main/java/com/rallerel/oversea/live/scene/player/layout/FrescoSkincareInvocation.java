/*
 * Around closure that unpacks {FrescoImageSkincare, JoinPoint} from its constructor array and
 * forwards it to FrescoImageSkincare.doRefreshSkin, ignoring the array passed to run.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class FrescoSkincareInvocation extends AroundClosure {
    public FrescoSkincareInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FrescoImageSkincare.doRefreshSkin((FrescoImageSkincare) state[0], (JoinPoint) state[1]);
        return null;
    }
}
