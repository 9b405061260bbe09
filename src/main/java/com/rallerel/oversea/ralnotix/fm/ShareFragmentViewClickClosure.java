package com.rallerel.oversea.ralnotix.fm;

import android.view.View;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven view body and returns its result.
public class ShareFragmentViewClickClosure extends JoinPointInvoker {
    public ShareFragmentViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the void closures, this hands the body's result back to the advice; slots are
        // receiver, view, join point.
        return FMShareFragment.viewToBitmapAroundBody(((FMShareFragment) state[0]), (View) state[1], (JoinPoint) state[2]);
    }
}
