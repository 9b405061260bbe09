/*
 * Replays onScrollStateChanged on StarInfoConvergeFragment$3 with the captured RecyclerView and
 * scroll state.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarInfoConvergeRecyclerClosure extends AroundClosure {

    public StarInfoConvergeRecyclerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The new scroll state is boxed in slot 2 and unboxed here, and the join point is slot 3.
        StarInfoConvergeFragment$3.onScrollStateChangedAroundBody((StarInfoConvergeFragment$3) state[0], (RecyclerView) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
