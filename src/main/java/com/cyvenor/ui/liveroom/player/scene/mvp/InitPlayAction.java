/*
 * Wraps a deferred call to LivePlayView.initPlayBody for the try-catch aspect. The state array
 * holds the view and the join point.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitPlayAction extends AroundClosure {
    public InitPlayAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView.initPlayBody((LivePlayView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
