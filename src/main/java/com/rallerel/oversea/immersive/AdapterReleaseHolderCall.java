/*
 * Forwards to ImmersiveAdapter.releaseHolderBody with the adapter at args[0], the ViewHelper at
 * args[1] and the JoinPoint at args[2]; invoke returns null and declares no checked exceptions.
 */
package com.rallerel.oversea.immersive;

import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import org.aspectj.lang.JoinPoint;

public class AdapterReleaseHolderCall extends JoinPointInvoker {
    public AdapterReleaseHolderCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) {
        ImmersiveAdapter.releaseHolderBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], (JoinPoint) args[2]);
        return null;
    }
}
