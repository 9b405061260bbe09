package com.rallerel.oversea.login.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.setupTopList
public class ImgoLoginFragmentMainViewOnlyAspect extends a_2 {
    public ImgoLoginFragmentMainViewOnlyAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment, the View, and then the join point, matching the woven call's
     * packing.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImgoLoginFragmentMain.setupTopList_aroundBody((ImgoLoginFragmentMain) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
