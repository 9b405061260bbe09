/*
 * Feeds the state packed by getHost (helper, url, join point) to extractHost. Returns its String
 * result, which getHost casts back.
 */
package com.cyvenor.ui.channel.autoplay.request;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of getHost for the try-catch aspect.
 */
public class HostClosure extends AroundClosure {
    public HostClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return AutoPlayRequestHelper.extractHost((AutoPlayRequestHelper) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
