/*
 * Passes a captured call to MultipleGameMessageLayer.handleViewGroup_aroundBody, casting state[1]
 * to an Android ViewGroup and passing it between the target and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class MultipleGameMessageLayerWithViewGroup extends JoinPointInvoker {
    public MultipleGameMessageLayerWithViewGroup(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // If state[1] is non-null and not a ViewGroup, the cast throws ClassCastException.
        MultipleGameMessageLayer.handleViewGroup_aroundBody((MultipleGameMessageLayer) state[0], (ViewGroup) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
