/*
 * Replays a layer-mode change on a fragment when the around advice proceeds, with the extra value
 * kept in state.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ 闭包：转调 VideoPlayFragment.onLayerModeChangeAdvice
public class LayerModeChangeClosure extends AroundClosure {
    public LayerModeChangeClosure(Object[] state) {
        super(state);
    }

    /**
     * throws Throwable lets anything the advice method throws reach the proceeding caller
     * unwrapped.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        VideoPlayFragment.onLayerModeChangeAdvice((VideoPlayFragment) state[0], Conversions.l(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
