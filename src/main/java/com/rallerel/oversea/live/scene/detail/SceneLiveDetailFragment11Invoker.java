/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment$11.handle
 * and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;
import advice.Boxing;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragment11Invoker extends AdviceBase {
    public SceneLiveDetailFragment11Invoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] _args = this.state;
        // Slot 1 goes through Boxing.unboxLong before the call, while slots 0 and 2 are cast
        // directly.
        SceneLiveDetailFragment$11.handle((SceneLiveDetailFragment$11) _args[0], Boxing.unboxLong(_args[1]), (JoinPoint) _args[2]);
        return null;
    }
}
