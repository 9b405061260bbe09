package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.Conversions;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of SidelightsAdHelper.doShowHalfWebView.
public class HalfWebViewJoinPoint extends AroundClosure {

    public HalfWebViewJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Six slots in fixed order: helper, an Conversions.intValue value, a String, an Conversions.booleanValue value, widget info,
        // join point.
        SidelightsAdHelper.doShowHalfWebView((SidelightsAdHelper) args2[0], Conversions.intValue(args2[1]), (String) args2[2], Conversions.booleanValue(args2[3]), (AdWidgetInfoImp) args2[4], (JoinPoint)args2[5]);
        return null;
    }
}
