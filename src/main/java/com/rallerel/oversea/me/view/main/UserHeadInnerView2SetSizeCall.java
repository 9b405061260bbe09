/*
 * Returns the result of UserHeadInnerView2.buildVipIconUrl. Slots 1 and 2 pass through
 * ArgConverter.toInt, slot 0 is the view and slot 3 the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserHeadInnerView2SetSizeCall extends JoinPointInvoker {
    public UserHeadInnerView2SetSizeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return UserHeadInnerView2.buildVipIconUrl((UserHeadInnerView2) state[0],
                ArgConverter.toInt(state[1]),
                ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
    }
}
