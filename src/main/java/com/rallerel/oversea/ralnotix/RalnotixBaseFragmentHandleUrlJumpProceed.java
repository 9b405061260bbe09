package com.rallerel.oversea.ralnotix;

import com.teltenix.ads.api.AdWidgetInfoImp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs RalnotixBaseFragment.handleUrlJump; anything thrown by it passes through f.
 */
public class RalnotixBaseFragmentHandleUrlJumpProceed extends AroundClosure {

    public RalnotixBaseFragmentHandleUrlJumpProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Element 3 goes through Conversions.intValue rather than a cast; the other elements are cast in
        // their given order.
        RalnotixBaseFragment.handleUrlJump((RalnotixBaseFragment) state[0], (String) state[1], (String) state[2], Conversions.intValue(state[3]), (AdWidgetInfoImp) state[4], (JoinPoint) state[5]);
        return null;
    }


}
