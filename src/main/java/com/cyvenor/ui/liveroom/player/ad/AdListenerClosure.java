package com.cyvenor.ui.liveroom.player.ad;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveAdLayer$1.onAdListener}: runs its body, {@code onAdListenerBody},
 * with the state the woven method packs, in order: the LiveAdLayer$1, type, imp, the join point.
 */
public class AdListenerClosure extends AroundClosure {
    public AdListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveAdLayer$1.onAdListenerBody((LiveAdLayer$1) st[0], (AdsListener.AdsEventType) st[1], (AdWidgetInfoImp) st[2], (JoinPoint) st[3]);
        return null;
    }
}
