/*
 * Forwards stored arguments to DynamicAdBannerRender.bindBanner when run and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdBannerBindInvoker extends JoinPointInvoker {
    public DynamicAdBannerBindInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) {
        // Slot 1 holds a boxed boolean that ArgConverter.toBoolean unboxes before the call.
        DynamicAdBannerRender.bindBanner((DynamicAdBannerRender) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
