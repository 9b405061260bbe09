/*
 * Forwards an ads event to LiveAdLayer$4.onAdsEvent, taking the listener object,
 * AdsListener.AdsEventType, AdWidgetInfoImp and JoinPoint from indexes 0 to 3 of the constructor's
 * array in that order, and returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import closure.JoinPointInvoker;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import org.aspectj.lang.JoinPoint;

public class AdsEventInvoker extends JoinPointInvoker {
    public AdsEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.args;
        LiveAdLayer$4.onAdsEvent((LiveAdLayer$4)args2[0], (AdsListener.AdsEventType)args2[1], (AdWidgetInfoImp)args2[2], (JoinPoint)args2[3]);
        return null;
    }
}
