/*
 * Forwards the stored renderer and join point to DynamicAdBannerRender.initBanner when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdBannerInitInvoker extends JoinPointInvoker {
    public DynamicAdBannerInitInvoker(Object[] arguments) {
        super(arguments);
    }
    /**
     * Declares Throwable, so anything initBanner throws propagates to the caller.
     */
    @Override
    public Object run(Object[] arguments) throws Throwable {
        DynamicAdBannerRender.initBanner((DynamicAdBannerRender) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
