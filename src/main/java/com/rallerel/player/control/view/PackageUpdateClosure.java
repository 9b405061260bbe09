/*
 * Deferred package-list update for the try-catch aspect. run unpacks the PackageView, the List, a
 * boxed flag unboxed with Conversions.booleanValue, and the JoinPoint. It then calls performUpdate
 * and returns null.
 */
package com.rallerel.player.control.view;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PackageUpdateClosure extends AroundClosure {
    public PackageUpdateClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PackageView.performUpdate((PackageView)state[0], (List)state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
