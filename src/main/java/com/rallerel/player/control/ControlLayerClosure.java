/*
 * Around-closure that reads a ControlLayer and a JoinPoint from state slots 0 and 1, runs
 * layerBody and returns null. The args given to run are ignored.
 */
package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControlLayerClosure extends AroundClosure {
    public ControlLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer layer = (ControlLayer) this.state[0];
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[1];
        ControlLayer.layerBody(layer, proceedWithTryCatch);
        return null;
    }
}
