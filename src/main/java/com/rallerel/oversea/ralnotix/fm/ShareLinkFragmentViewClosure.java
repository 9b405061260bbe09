package com.rallerel.oversea.ralnotix.fm;

import android.os.Bundle;
import android.view.View;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven view-created body with the stored arguments.
public class ShareLinkFragmentViewClosure extends JoinPointInvoker {
    public ShareLinkFragmentViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must be receiver, view, bundle, join point, or these casts throw. Always returns
        // null.
        FMShareLinkFragment.onViewCreatedAroundBody(((FMShareLinkFragment) state[0]), (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
