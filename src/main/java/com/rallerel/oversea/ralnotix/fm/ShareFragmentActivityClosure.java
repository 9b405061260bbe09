package com.rallerel.oversea.ralnotix.fm;

import android.app.Activity;
import aspects.ArgConverter;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven activity body and boxes its primitive result.
public class ShareFragmentActivityClosure extends JoinPointInvoker {
    public ShareFragmentActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the activity, not a receiver. The primitive result is boxed because run must
        // return Object.
        return ArgConverter.box(FMShareFragment.checkPermissionAroundBody(((Activity) state[0]), (JoinPoint) state[1]));
    }
}
