package com.cyvenor.ui.channel.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven helper method. */
public class ChannelWebViewHelperInitAdvice extends AroundClosure {
    public ChannelWebViewHelperInitAdvice(Object[] os) {
        super(os);
    }

    /**
     * The state array holds only the target and the join point. The os argument goes unused, and
     * the method returns null.
     */
    @Override
    public Object run(Object[] os) {
        ChannelWebViewHelper.initAroundBody((ChannelWebViewHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
