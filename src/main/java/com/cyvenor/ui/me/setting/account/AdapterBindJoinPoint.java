/*
 * Wraps AccountSecurityAdapter's view holder binding as an AspectJ around-closure; run unpacks the
 * saved state array and calls the adapter's bind body.
 */
package com.cyvenor.ui.me.setting.account;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ around-closure for binding a view holder of AccountSecurityAdapter
 */
public class AdapterBindJoinPoint extends AroundClosure {
    public AdapterBindJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and reads the state set by the constructor: adapter, holder, boxed
        // position and join point, in that order. Conversions.intValue unboxes the position, and
        // null is returned as the closure result.
        AccountSecurityAdapter.onBindViewHolder_aroundBody0((AccountSecurityAdapter) state[0], (RecyclerView.ViewHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
