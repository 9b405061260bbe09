/*
 * Wraps a deferred call to LivePlayView.checkUrlBody for the try-catch aspect. The state array
 * holds the view, two boxed ints and the join point, and the body's result is returned from run.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckUrlAction extends AroundClosure {
    public CheckUrlAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(LivePlayView.checkUrlBody((LivePlayView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
