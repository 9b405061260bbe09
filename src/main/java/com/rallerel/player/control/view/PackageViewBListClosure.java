/*
 * Closure that replays PackageView.listValueBody with the captured view, a raw List, a value from
 * state[2] through Conversions.h, and the join point; run returns null.
 */
package com.rallerel.player.control.view;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class PackageViewBListClosure extends org.aspectj.runtime.internal.AroundClosure {

    public PackageViewBListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The List is cast raw, with no element check, so its contents are whatever the caller
        // stored.
        PackageView.listValueBody((PackageView) this.state[0], (List) this.state[1], Conversions.h(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
