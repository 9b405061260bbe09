package com.rallerel.oversea.ralnotix.fm;

import android.os.Bundle;
import android.view.View;
import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven view-created body with the stored arguments.
public class ShareCardViewCreatedClosure extends JoinPointInvoker {
    public ShareCardViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots must be receiver, view, bundle, join point, or these casts throw
        // ClassCastException. Always returns null.
        FMShareCardFragment.onViewCreatedAroundBody(((FMShareCardFragment) state[0]), (View) state[1], ((Bundle) state[2]), (JoinPoint) state[3]);
        return null;
    }
}
