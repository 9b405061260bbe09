package com.rallerel.oversea.ralnotix;

import com.teltenix.ads.api.AdWidgetInfoImp;

import app.model2.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBaseFragment.showAdWebFragment with six elements.
 */
public class RalnotixBaseFragmentShowAdWebFragmentProceed extends AroundClosure {

    public RalnotixBaseFragmentShowAdWebFragmentProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Elements 3 and 4 go through Conversions.booleanValue rather than a cast; the others are cast in order.
        RalnotixBaseFragment.showAdWebFragment((RalnotixBaseFragment) state[0], (Action) state[1], (AdWidgetInfoImp) state[2], Conversions.booleanValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }


}
