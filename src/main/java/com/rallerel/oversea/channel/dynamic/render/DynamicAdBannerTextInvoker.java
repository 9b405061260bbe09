/*
 * Forwards stored arguments to DynamicAdBannerRender.setBannerText when run and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdBannerTextInvoker extends JoinPointInvoker {
    public DynamicAdBannerTextInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slots 1 and 2 are both Strings, so only their position in the array tells them apart.
        DynamicAdBannerRender.setBannerText((DynamicAdBannerRender) this.args[0], (String) this.args[1], (String) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
