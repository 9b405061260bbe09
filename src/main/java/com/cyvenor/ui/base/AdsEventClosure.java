/*
 * AspectJ around closure whose state array holds, in order, an ActivityLifecycleCallback$1, an ads
 * event type, a CustomCalleLiaBean and a join point; run hands all four to handleAdsEvent and
 * returns null.
 */
package com.cyvenor.ui.base;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdsEventClosure extends AroundClosure {
    public AdsEventClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ActivityLifecycleCallback$1.handleAdsEvent(((ActivityLifecycleCallback$1) state[0]), ((AdsListener.AdsEventType) state[1]), ((CustomCalleLiaBean) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
