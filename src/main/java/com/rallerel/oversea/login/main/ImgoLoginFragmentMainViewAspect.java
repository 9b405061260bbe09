package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import y00.a_2;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.handleInitializeUI
public class ImgoLoginFragmentMainViewAspect extends a_2 {
    public ImgoLoginFragmentMainViewAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment, the root View, the saved Bundle, and then the join point.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImgoLoginFragmentMain.handleInitializeUI_aroundBody((ImgoLoginFragmentMain) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
