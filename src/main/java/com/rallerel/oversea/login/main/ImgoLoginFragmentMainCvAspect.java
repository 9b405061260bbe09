package com.rallerel.oversea.login.main;

import com.rallerel.oversea.report.LoginBaseCvLob;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.fillLobType
public class ImgoLoginFragmentMainCvAspect extends a_2 {
    public ImgoLoginFragmentMainCvAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment, the LoginBaseCvLob to fill, and then the join point.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImgoLoginFragmentMain.fillLobType_aroundBody((ImgoLoginFragmentMain) state[0], (LoginBaseCvLob) state[1], (JoinPoint) state[2]);
        return null;
    }
}
