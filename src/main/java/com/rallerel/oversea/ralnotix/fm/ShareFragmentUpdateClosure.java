package com.rallerel.oversea.ralnotix.fm;

import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven update body with the stored arguments.
public class ShareFragmentUpdateClosure extends JoinPointInvoker {
    public ShareFragmentUpdateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are receiver then join point; the args parameter is not read.
        FMShareFragment.updateAroundBody(((FMShareFragment) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
