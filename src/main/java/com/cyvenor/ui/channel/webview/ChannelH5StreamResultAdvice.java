/*
 * Replays streamResultAroundBody on the captured receiver and InputStream and returns its result.
 */
package com.cyvenor.ui.channel.webview;

import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5StreamResultAdvice extends AroundClosure {
    public ChannelH5StreamResultAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // Slot 1 must be the InputStream and slot 2 the join point. The body's value is returned
        // without any conversion.
        return ChannelH5LifeCycleClientCallBack.streamResultAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (InputStream) state[1], (JoinPoint) state[2]);
    }
}
