/*
 * Forwards a stored ads event to DynamicAdBannerRender$1.onAdsEvent when run, returning null.
 */
package com.rallerel.oversea.channel.dynamic.render;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import weaving.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdBannerListenerInvoker extends JoinPointInvoker {
    public DynamicAdBannerListenerInvoker(Object[] arguments) {
        super(arguments);
    }
    @Override
    public Object run(Object[] arguments) throws Throwable {
        // Slot 0 is the DynamicAdBannerRender$1 instance, not the DynamicAdBannerRender; slots 1
        // and 2 carry the event type and widget info.
        DynamicAdBannerRender$1.onAdsEvent((DynamicAdBannerRender$1) this.args[0], (AdsListener.AdsEventType) this.args[1], (AdWidgetInfoImp) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
