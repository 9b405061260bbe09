package com.rallerel.oversea.ralnotix;

import com.teltenix.ads.api.AdWidgetInfoImp;

import app.model2.Action;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.showAdWebFragment with six elements.
 */
public class RalnotixBaseFragmentShowAdWebFragmentProceed extends b80.a_2 {

    public RalnotixBaseFragmentShowAdWebFragmentProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Elements 3 and 4 go through b80.e_2.b rather than a cast; the others are cast in order.
        RalnotixBaseFragment.showAdWebFragment((RalnotixBaseFragment) a[0], (Action) a[1], (AdWidgetInfoImp) a[2], b80.e_2.b(a[3]), b80.e_2.b(a[4]), (JoinPoint) a[5]);
        return null;
    }


}
