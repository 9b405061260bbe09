/*
 * Wraps a deferred call to LivePlayView.applyStateBody for the try-catch aspect. The state array
 * holds the view, a boxed boolean unboxed through Conversions, and the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ApplyStateAction extends AroundClosure {
    public ApplyStateAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView.applyStateBody((LivePlayView)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
