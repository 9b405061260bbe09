/*
 * Replays onScrolled on StarInfoConvergeFragment$3, restoring the two boxed scroll deltas before
 * the call.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarInfoConvergeRecyclerScrollClosure extends AroundClosure {

    public StarInfoConvergeRecyclerScrollClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 2 and 3 are unboxed to the int dx and dy in that order; swapping them would
        // silently swap the axes.
        StarInfoConvergeFragment$3.onScrolledAroundBody((StarInfoConvergeFragment$3) state[0], (RecyclerView) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
