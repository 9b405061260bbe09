/*
 * Wraps a deferred call to LivePlayView.showLiveBody for the try-catch aspect. The state array
 * holds the view, two boxed ints that Conversions unboxes, and the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowLiveAction extends AroundClosure {
    public ShowLiveAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView.showLiveBody((LivePlayView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
