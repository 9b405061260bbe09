package com.rallerel.oversea.ralnotix;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;

/**
 * Runs RalnotixBaseFragment.handleUrlJump; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentHandleUrlJumpProceed extends b80.a_2 {

    public RalnotixBaseFragmentHandleUrlJumpProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        // Element 3 goes through b80.e_2.l rather than a cast; the other elements are cast in
        // their given order.
        RalnotixBaseFragment.handleUrlJump((RalnotixBaseFragment) a[0], (String) a[1], (String) a[2], b80.e_2.l(a[3]), (AdWidgetInfoImp) a[4], (JoinPoint) a[5]);
        return null;
    }


}
