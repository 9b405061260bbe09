package com.cyvenor.ui.channel.autoplay.request;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of getL for the try-catch aspect.
 */
public class PathClosure extends AroundClosure {
    public PathClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Returns the extracted path, never null, which getL casts to String.
        return AutoPlayRequestHelper.extractPath((AutoPlayRequestHelper) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
