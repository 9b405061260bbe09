/*
 * Deferred call to LivePlayView$5.handleNetworkChange for the try-catch aspect. The state array
 * holds the listener, the network type boxed as an Integer, and the join point, in that order.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NetworkChangeAction extends AroundClosure {
    public NetworkChangeAction(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        LivePlayView$5.handleNetworkChange((LivePlayView$5)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
