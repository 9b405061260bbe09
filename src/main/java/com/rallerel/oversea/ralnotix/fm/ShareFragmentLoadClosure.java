package com.rallerel.oversea.ralnotix.fm;

import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven load body with the stored arguments.
public class ShareFragmentLoadClosure extends JoinPointInvoker {
    public ShareFragmentLoadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared so checked exceptions from the load body reach the advice.
        FMShareFragment.loadAroundBody(((FMShareFragment) state[0]), (JoinPoint) state[1]);
        return null;
    }
}
