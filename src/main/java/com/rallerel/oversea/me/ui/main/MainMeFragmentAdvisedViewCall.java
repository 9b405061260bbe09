package com.rallerel.oversea.me.ui.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;

// Around-advice closure: runs the advised body with the captured arguments.
public class MainMeFragmentAdvisedViewCall extends aspect.JoinPointInvoker {
    public MainMeFragmentAdvisedViewCall(Object[] args) {
        super(args);
    }

    /**
     * State holds fragment, view, then join point; a null view passes the cast unchanged. Always
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        MainMeFragment.invokeAdvisedWithView((MainMeFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
