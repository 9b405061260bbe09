package com.cyvenor.ui.channel.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven helper method. */
public class ChannelWebViewHelperUrlAdvice extends AroundClosure {
    public ChannelWebViewHelperUrlAdvice(Object[] os) {
        super(os);
    }

    /**
     * The state array holds the target, the String argument and the join point. The os argument
     * goes unused, and the method returns null.
     */
    @Override
    public Object run(Object[] os) {
        ChannelWebViewHelper.urlAroundBody((ChannelWebViewHelper) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
