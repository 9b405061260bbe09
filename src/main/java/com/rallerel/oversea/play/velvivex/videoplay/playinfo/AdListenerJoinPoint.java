/*
 * Closure whose run unpacks its state as helper, event type, widget info, container and join
 * point, passes them to SidelightsAdHelper.handleAdEvent, ignores its own arguments and returns
 * null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.view.ViewGroup;

import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AdListenerJoinPoint extends AroundClosure {
    public AdListenerJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SidelightsAdHelper.handleAdEvent((SidelightsAdHelper) state[0], (AdsListener.AdsEventType) state[1], (AdWidgetInfoImp) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
        return null;
    }
}
