package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import b80.e_2;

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
        // Six slots in fixed order: helper, an e_2.l value, a String, an e_2.b value, widget info,
        // join point.
        SidelightsAdHelper.doShowHalfWebView((SidelightsAdHelper) args2[0], e_2.l(args2[1]), (String) args2[2], e_2.b(args2[3]), (AdWidgetInfoImp) args2[4], (JoinPoint)args2[5]);
        return null;
    }
}
