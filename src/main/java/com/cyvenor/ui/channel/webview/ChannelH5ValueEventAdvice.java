/*
 * Replays valueEventAroundBody with a converted first value, two strings and the join point, all
 * taken from the captured array.
 */
package com.cyvenor.ui.channel.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5ValueEventAdvice extends AroundClosure {
    public ChannelH5ValueEventAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Slot 1 passes through Conversions.a instead of a cast. run returns null, so nothing from
        // the body reaches the advice.
        ChannelH5LifeCycleClientCallBack.valueEventAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                Conversions.a(state[1]), (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
