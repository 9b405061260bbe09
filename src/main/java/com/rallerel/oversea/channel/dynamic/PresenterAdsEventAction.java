/*
 * Holds an intercepted call on ChannelDynamicPresenter$7 and, when run, forwards it to that type's
 * presenterAdsEventActionBody.
 */
package com.rallerel.oversea.channel.dynamic;

import aop.JoinPointInvoker;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

public class PresenterAdsEventAction extends JoinPointInvoker {

    public PresenterAdsEventAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objs = this.state;
        ChannelDynamicPresenter$7.presenterAdsEventActionBody((ChannelDynamicPresenter$7)objs[0],(AdsListener.AdsEventType) objs[1],(AdWidgetInfoImp) objs[2],(JoinPoint) objs[3]);
        return null;
    }
}
