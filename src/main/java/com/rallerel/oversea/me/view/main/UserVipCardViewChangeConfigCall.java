/*
 * Calls UserVipCardView.applyConfigurationChange with the view, a Configuration and the JoinPoint
 * from state slots 0 to 2. Exceptions from the target propagate.
 */
package com.rallerel.oversea.me.view.main;

import android.content.res.Configuration;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserVipCardViewChangeConfigCall extends JoinPointInvoker {
    public UserVipCardViewChangeConfigCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        UserVipCardView.applyConfigurationChange((UserVipCardView) state[0],
                (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}
