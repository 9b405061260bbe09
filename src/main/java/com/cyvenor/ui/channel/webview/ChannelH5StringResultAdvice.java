package com.cyvenor.ui.channel.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven callback method. */
public class ChannelH5StringResultAdvice extends AroundClosure {
    public ChannelH5StringResultAdvice(Object[] os) {
        super(os);
    }

    /**
     * The state array holds the target, the String argument and the join point, in that order. The
     * os argument goes unused.
     */
    @Override
    public Object run(Object[] os) {
        // The body's result is returned as it is.
        return ChannelH5LifeCycleClientCallBack.stringResultAroundBody((ChannelH5LifeCycleClientCallBack) state[0],
                (String) state[1], (JoinPoint) state[2]);
    }
}
