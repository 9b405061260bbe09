/*
 * Runs LiveAdLayer$4.computeFirstResult on the object and JoinPoint at indexes 0 and 1 of the
 * constructor's array, and returns the value passed through ArgConverter.toResultObject.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.ArgConverter;
import closure.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdLayerFirstResultInvoker extends JoinPointInvoker {
    public AdLayerFirstResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        return ArgConverter.toResultObject(LiveAdLayer$4.computeFirstResult((LiveAdLayer$4)args2[0], (JoinPoint)args2[1]));
    }
}
