/*
 * Forwards the stored renderer and join point to DynamicAdBannerRender.releaseBanner when run,
 * returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdBannerReleaseInvoker extends JoinPointInvoker {
    public DynamicAdBannerReleaseInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // The run parameter is ignored; only this.args is read.
        DynamicAdBannerRender.releaseBanner((DynamicAdBannerRender) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
