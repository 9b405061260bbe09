package com.rallerel.oversea.me.ui.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMeFragmentOtherAdvisedViewCall extends aspect.JoinPointInvoker {
    public MainMeFragmentOtherAdvisedViewCall(Object[] args) {
        super(args);
    }

    /**
     * State holds fragment, view, then join point, routed to invokeOtherAdvisedWithView. Always
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMeFragment.invokeOtherAdvisedWithView((MainMeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
