package com.cyvenor.ui.channel.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** Around-closure that runs the original body of the woven helper method. */
public class ChannelWebViewHelperRefreshAdvice extends AroundClosure {
    public ChannelWebViewHelperRefreshAdvice(Object[] os) {
        super(os);
    }

    /**
     * The state array holds only the target and the join point. The os argument goes unused, and
     * the method always returns null.
     */
    @Override
    public Object run(Object[] os) {
        ChannelWebViewHelper.refreshAroundBody((ChannelWebViewHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
