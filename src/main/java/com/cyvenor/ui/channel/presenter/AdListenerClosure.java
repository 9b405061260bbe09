package com.cyvenor.ui.channel.presenter;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexPresenter$5.onAdListener}: runs its body,
 * {@code onAdListener_aroundBody0}, with the state the woven method packs, in order: the
 * ChannelIndexPresenter$5, adseventtype, adwidgetinfoimp, the join point.
 */
public class AdListenerClosure extends AroundClosure {
    public AdListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexPresenter$5.onAdListener_aroundBody0((ChannelIndexPresenter$5) st[0], (AdsListener.AdsEventType) st[1], (AdWidgetInfoImp) st[2], (JoinPoint) st[3]);
        return null;
    }
}
